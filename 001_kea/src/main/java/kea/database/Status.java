package kea.database;

/**
 * A simple class for storing a sequence's status, such as Selected
 * or Deselected.
 */
public class Status {
	
	/**
	 * Indicates that the status is Selected.
	 */
	public static final Status Selected = new Status("Selected");
	
	/**
	 * Indicates that the status is Deselected.
	 */
	public static final Status Deselected = new Status("Deselected");
	
	/**
	 * Indicates that the status is Reference.
	 */
	public static final Status Reference = new Status("Reference");

	/** The name of this status. */
	private final String _name;
	
	private Status(String name) { _name = name; }
	
	public String toString() { return _name; }
}
