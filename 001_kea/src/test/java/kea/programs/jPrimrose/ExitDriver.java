package kea.programs.jPrimrose;

/** Starts Primrose and chooses File > Exit with nothing loaded; exits with 3 if the program is still running after that. */
public class ExitDriver {

	public static void main(String[] args) throws Exception {
		MainClass frame = Gui.onEdt(MainClass::new);
		Gui.click(frame, "Exit");
		Thread.sleep(10000);
		System.exit(3);
	}
}
