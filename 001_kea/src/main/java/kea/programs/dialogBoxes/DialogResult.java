package kea.programs.dialogBoxes;

/**
 * The ways in which the user can close a dialog box. A dialog's <code>showDialog()</code> returns one
 * of these fixed constants, which callers compare with <code>==</code>.
 */
public class DialogResult {

	/** The user accepted the dialog. */
	public static final DialogResult Ok = new DialogResult("Ok");

	/** The user cancelled the dialog. */
	public static final DialogResult Cancel = new DialogResult("Cancel");

	/** The user reset the dialog's contents to their defaults. */
	public static final DialogResult Reset = new DialogResult("Reset");

	/** The dialog has not yet been closed. */
	public static final DialogResult None = new DialogResult("None");

	/** The name of this result. */
	private String _name;

	/**
	 * Disallow access from outside this class.
	 */
	private DialogResult(String name) { _name = name; }

	public String toString() { return _name; }
}
