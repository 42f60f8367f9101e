package kea.programs.jBluebell;

import java.util.concurrent.Callable;

/** Starts OligoLocator and chooses File > Exit; exits with 3 if the program is still running after that. */
public class ExitDriver {

	public static void main(String[] args) throws Exception {
		MainClass frame = SwingDriver.onEdt(new Callable<MainClass>() {
			public MainClass call() {
				return new MainClass();
			}
		});
		SwingDriver.click(SwingDriver.menuItem(frame, "File", "Exit"));
		Thread.sleep(10000);
		System.exit(3);
	}
}
