/*
 * Holds fixed program-wide settings: the display name, description, splash screen duration and
 * size, the bold monospaced font for text fields, and whether tooltips show by default. Every
 * member is a static constant, and the private constructor means the class is never instantiated.
 */
package kea.programs.jPrimrose;

import java.awt.Dimension;
import java.awt.Font;

import kea.programs.ProgramInfo;

public class Info extends ProgramInfo {
	
	
	//------------------ Constants ------------------//
	
	
	protected static final String PROGRAM_NAME = "Primrose";
	protected static final String AUTHOR_NAME = "Jordan Sample";
	protected static final String PROGRAM_DESCRIPTION = "a program for generating oligonucleotide probes and primers.";
	protected static final String PROGRAM_VERSION = "2.17";
	protected static final int SPLASH_SCREEN_DURATION = 1;
	protected static final Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
	protected static final Font TEXT_FIELD_FONT = new Font("Monospaced", Font.BOLD, 14);

    protected static final boolean DEFAULT_SHOW_TOOLTIPS = true; 

		
	/**
	 * To prevent instantiation.
	 */
	private Info() {; }
}
