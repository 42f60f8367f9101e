package kea.database;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.sequences.nucleicAcid.Orientation;

/**
 * A sequence with an orientation that exposes a regex Pattern and Matchers, one of which takes the
 * text to match.
 */
public interface Oligo{
	public String getSequence();
	public Orientation getOrientation();
	public Pattern getPattern();
	public Matcher getMatcher();
	public Matcher getMatcher(CharSequence sequence);
}
