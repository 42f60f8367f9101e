package kea.programs.schematic.thumbnail;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.regex.Pattern;

import javax.swing.border.EmptyBorder;

import kea.programs.schematic.sequence.Key;
import kea.programs.schematic.sequence.Schematic;

/**
 * <p>Thumbnails create schematic depictions of amino acid typed sequences, showing the user,
 * at a glance, the general flow and direction of the amino acid sequence.&nbsp; To that
 * purpose, 50 amino acids are mapped to one position, in the process loosing information, but
 * conveying a much informative snap-shot of the sequence.&nbsp; This class is final and cannot be
 * extended.
 * </p>
 */
final class _Thumbnail extends Thumbnail {
	private static final int DEFAULT_STEP = 50;
	private final String _sequenceString;
	private final int _step;
	public _Thumbnail(String sequenceString) {
		this(sequenceString, DEFAULT_STEP);
	}
	public _Thumbnail(String sequenceString, int step) {
		_sequenceString = sequenceString;
		_step = step;
		initialise();
	}
	private void initialise() {
		setBorder(new EmptyBorder(5, 1, 5, 1));
		setLayout(new GridLayout(1, 1, 0, 0));
		setBackground(Color.WHITE);
		add(initialiseSchematic());
	}
	private Schematic initialiseSchematic() {
		final String simplifiedSequence = simplifySequenceString(_sequenceString);
		return new Schematic(simplifiedSequence, new Key[] {new Key(Pattern.compile("\\*").matcher(""), Color.RED), new Key(Pattern.compile("-").matcher(""), Color.WHITE)});
	}
	private String simplifySequenceString(String s) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i <= s.length() - _step; i=i + _step) {
			sb.append(reduceToSingleCharacter(s.substring(i, i+_step)));
		}
		return sb.toString();
	}
	private char reduceToSingleCharacter(String s) {
		final float length = (float)s.length() / 2.0f;
		char ch;
		int index = 0;
		for (int i = 0; i < s.length(); i++) {
			ch = s.charAt(i);
			if (ch == '-') {
				index++;
			}
		}
		if (index > length) {
			ch = '-';
		} else {
			ch = '*';
		}
		return ch;
	}
}
