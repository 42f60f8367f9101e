package kea.database;

/**
 * A class for storing a sequence's summary status, such as Good or Bad.
 */
public class Summary {

	/**
	 * Indicates a Good summary status value.
	 */
	public static final Summary Good = new Summary("Good");

	/**
	 * Indicates a Bad summary status value.
	 */
	public static final Summary Bad = new Summary("Bad");
	
	/**
	 * Indicates an Unknown summary status value.
	 */
	public static final Summary Unknown = new Summary("Unknown");
	
	/**
	 * Indicates a Normal summary status value.
	 */
	public static final Summary Normal= new Summary("Normal");
	
	/**
	 * Indicates an Abnormal summary status value.
	 */
	public static final Summary Abnormal = new Summary("Abnormal");
	
	/**
	 * Indicates an Uncertain summary status value.
	 */
	public static final Summary Uncertain = new Summary("Uncertain");
	
	/** The name of this status. */
	private final String _name;
	
	private Summary(String name) { _name = name; }
	
	public String toString() { return _name; }
}
