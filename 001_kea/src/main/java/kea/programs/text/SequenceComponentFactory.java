package kea.programs.text;

/**
 * Use this factory to create SequenceComponents.
 * 
 */
public class SequenceComponentFactory {

	/**
	 * Constructor declared private so that cannot be used (only class methods available).
	 */
	private SequenceComponentFactory(){
	}

	/**
	 * Creates a new sequence component.
	 */
	public static SequenceComponent create() {
		return new _SequenceComponent();
	}
}
