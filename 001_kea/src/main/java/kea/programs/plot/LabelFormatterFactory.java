/*
 * Static factory that returns a new DefaultLabelFormatter on each call, typed as LabelFormatter.
 */
package kea.programs.plot;

/**
 * Creates instances of <code>LabelFormatter</code>s.
 */
class LabelFormatterFactory {
	/**
	 * Private, so callers use only the static method.
	 */
	private LabelFormatterFactory() {
	}

	public static LabelFormatter createLabelFormatter() {
		return new DefaultLabelFormatter();
	}
}
