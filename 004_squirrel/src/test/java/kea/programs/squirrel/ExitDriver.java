package kea.programs.squirrel;

import static kea.programs.squirrel.SquirrelDriver.*;

import java.awt.Dialog;
import java.util.concurrent.Callable;

/** Starts OrientationChecker, chooses File > Exit and answers Yes; exits with 3 if the program is still running after that. */
public class ExitDriver {

	public static void main(String[] args) throws Exception {
		MainClass frame = onEdt(new Callable<MainClass>() {
			public MainClass call() {
				return new MainClass();
			}
		});
		press(menuItem(frame, "File", "Exit"));
		final Dialog confirm = dialog("Closing program!");
		press(button(confirm, "Yes"));
		Thread.sleep(10000);
		System.exit(3);
	}
}
