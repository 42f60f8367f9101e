package kea.programs.pintail;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import kea.programs.ProgramInfo;

/**
 * Constants shared by the Pintail classes: the model of expected differences along the 16S rRNA
 * gene, the cut-off table used for Table 1 and the verdict, and the colours and fonts of the
 * results panels.
 */
public interface Constants
{
	/**
	 * The model: one value per base position of the 1542 nt E. coli 16S rRNA gene that the query
	 * and subject are aligned against. Only its shape matters, as the expected scores are rescaled
	 * to the observed mean. All positions are given the same value, so the expected curve follows
	 * the observed mean.
	 */
	public static final float[] MODEL = equalValues(1542);
	
	/** The table of DEs between type strains that Table 1 and the verdict are read from (integer bins of mean % difference). */
	public static final CutOffType CUT_OFF_TYPE = CutOffType.NoFunction;
	
	/** Background colour of the results panels. */
	public static final Color BACKGROUND_COLOUR = Color.WHITE;
	
	/** Text and border colour of the results panels. */
	public static final Color FOREGROUND_COLOUR = Color.BLACK;
	
	/** Plain text font. */
	public static final Font TEXT_FONT = ProgramInfo.PLAIN_FONT;
	
	/** Bold text font. */
	public static final Font BOLD_FONT = ProgramInfo.BOLD_FONT;
	
	/** Heading font. */
	public static final Font HEADING_FONT = new Font("Dialog", Font.BOLD, 14);
	
	/**
	 * Returns an array of the given length holding the same value at every position.
	 */
	private static float[] equalValues(int length)
	{
		float[] values = new float[length];
		Arrays.fill(values, 1.0f);
		return values;
	}
}
