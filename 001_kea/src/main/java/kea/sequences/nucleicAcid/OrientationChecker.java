/*
 * Finds the orientation of a sequence, sense or antisense, and estimates its position by searching
 * for a fixed list of primer motifs. Each input is stripped of gaps, uppercased and converted to
 * DNA before matching. Primers are tried in array order, and the first primer found on either
 * strand decides the result. Each Primer compiles a forward pattern and a reverse-complement
 * pattern, with degenerate positions turned into wildcards, and reuses its Matchers through reset,
 * so an instance carries mutable matcher state between calls.
 */
package kea.sequences.nucleicAcid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.database.Sequence;
import kea.database.aligned.AlignedSequence;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;

public final class OrientationChecker
{
	/**
	 * Array order is the search priority: an earlier primer that matches wins over any later one.
	 */
	private final Primer[] _primers;

	public OrientationChecker()
	{
		try
		{
			// The third argument is the 3' end position that getPosition works from. A failure in
			// any primer is rethrown as a RuntimeException that carries only the message.
			_primers = new Primer[]{
			new Primer("27F(1)", "AGAGTTTGATCMTGGCTCAG", 27),
			new Primer("68F(1+)", "TAAGMCATGCRAGTCGAAYG", 68),
			new Primer("357F(3)", "CCTACGGGRBGCASCAG", 357),
			new Primer("365F(1)", "GYGCASCAGKCGMGAAW", 365),
			new Primer("519R(2)", "CAGCMGCCGCGGTAA", 533),
			new Primer("787R(3+)", "ATTKGATACCCNNGTAGTCC", 806),
			new Primer("795F(2+)", "GCRAACVGGATYAGATAC", 795),
			new Primer("907R(4)", "AAACTYAAAKGAATTGACGG", 926),
			new Primer("1074F(0)", "GGYTGTCGTCAGCTCGTG", 1074),
			new Primer("1097R(0)", "CCRYAACGAGCGCAACCC", 1114),
			new Primer("1100R(1)", "CAACGAGCGCAACCC", 1114),
			new Primer("1387R(0+)", "GYCTTGTACACWCCGCCC", 1404),
			new Primer("1492R(10)", "AAGTCGTAACAAGGT", 1506)
			};

		}catch(Exception e) { throw new RuntimeException(e.getMessage()); }
	}

	public Orientation getOrientation(AlignedSequence alignedSequence)
	{
		return getOrientation(alignedSequence.getSequence());
	}

	public Orientation getOrientation(Sequence sequence)
	{
		return getOrientation(sequence.getSequence());
	}

	/**
	 * For each primer, the sense strand is checked before antisense; UNKNOWN means that no primer
	 * matched either strand.
	 */
	public Orientation getOrientation(String sequence)
	{
		sequence = SequenceConvertor.convertToStringWithoutGaps(sequence).toUpperCase();
		sequence = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence);

		for (int i=0; i<_primers.length; i++)
		{
			Orientation orientation = _primers[i].getOrientation(sequence);

			if (orientation != Orientation.UNKNOWN)
				return orientation;
		}

		return Orientation.UNKNOWN;
	}

	public int getPosition(Sequence sequence)
	{
		return getPosition(sequence.getSequence());
	}

	/**
	 * Returns the -999 sentinel when no primer matches.
	 */
	public int getPosition(String sequence)
	{
		sequence = SequenceConvertor.convertToStringWithoutGaps(sequence).toUpperCase();
		sequence = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence);

		for (int i=0; i<_primers.length; i++)
		{
			int position = _primers[i].getPosition(sequence);

			if (position != -999)
				return position;
		}

		return -999;
	}

	private class Primer
	{
		private final Matcher forward;
		private final Matcher reverse;

		private final String primerName;
		private final int primerLength;
		private final int primer3PrimePosition;

		public Primer(String primerName, String primer, int primer3PrimePosition) throws NonIUBCharacterException, IllegalSequenceException, NullSequenceException
		{
			this.primerName          = primerName;
			this.primer3PrimePosition = primer3PrimePosition;

			// The length is taken from the raw primer string and is used only by the reverse
			// branch of getPosition.
			this.primerLength = primer.length();

			if ( SequenceUtil.containsNonIUBCharacter(primer, false) )
				throw new NonIUBCharacterException("Primer contains one or more illegal base characters.");

			primer = primer.toUpperCase();
			// Conversion to DNA runs before the matchers are built, so their literal characters
			// line up with sequences that getOrientation and getPosition have also converted to
			// DNA.
			primer = SequenceConvertor.convertTo(NucleicAcidType.DNA, primer);

			forward = createMatcher(primer);
			reverse = createMatcher(SequenceConvertor.createReverseComplement(primer));
		}

		// Degenerate bases match any word character
		private Matcher createMatcher(String primer)
		{
			// Example: "CAGCMGCCGCGGTAA" becomes CAGC\wGCCGCGGTAA; \w also matches digits and
			// underscore.
			StringBuffer sb = new StringBuffer();
			char[] chars = primer.toCharArray();

			for (int i=0; i<chars.length; i++)
			{
				switch (chars[i])
				{
					case 'A': case 'C': case 'G': case 'T':
						sb.append(chars[i]);
						break;
					default:
						sb.append("\\w");
				}
			}

			// Bound to empty input; every later use calls reset with the real sequence first.
			return  Pattern.compile(sb.toString()).matcher("");
		}

		public Orientation getOrientation(String sequence)
		{
			// The forward pattern is checked first, so a sequence that matches on both strands is
			// reported as SENSE.
			if (forward.reset(sequence).find())
				return Orientation.SENSE;

			if (reverse.reset(sequence).find())
				return Orientation.ANTISENSE;

			return Orientation.UNKNOWN;
		}

		// Returns -999 when neither strand matches the primer
		public int getPosition(String sequence)
		{
			// Forward example: for 27F found at the start of the sequence, end() is 20, giving 27
			// - 20 = 7.
			int position = 0;
			int rightHandClipPosition = 0;

			if (forward.reset(sequence).find())
			{
				rightHandClipPosition = forward.end();
				position = (primer3PrimePosition - rightHandClipPosition);
			}
			else if (reverse.reset(sequence).find())
			{
				rightHandClipPosition = reverse.end();
				// Reverse example: for 1492R (length 15, position 1506) ending at the very end of
				// a 500-base sequence, the result is (1506 - 15) - 0 = 1491.
				position = (primer3PrimePosition - primerLength) - (sequence.length() - rightHandClipPosition);
			}
			else
				position = -999;

			return position;
		}
	}
}
