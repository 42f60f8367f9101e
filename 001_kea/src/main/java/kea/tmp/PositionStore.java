/*
 * Tallies, for one column of an alignment, how many sequences show A, C, G, U or T, a gap '-', or
 * any other character. It turns those counts into frequencies by dividing by the sequence count
 * fixed at construction. NucleotideFrequencyTable calls the increment methods once per sequence
 * character, and the getters then read the counts. getCount and getFrequency accept either case
 * and count T under U.
 */
package kea.tmp;

class PositionStore {

    /**
     * Slot indices into _counts; the six constants cover every category, so the array length must
     * stay 6.
     */
    private static final int A = 0;
    private static final int C = 1;
    private static final int G = 2;
    private static final int U = 3;
    private static final int GAP = 4;
    private static final int OTHER = 5;

    private final int _absolutePosition;
    /**
     * Gap-free position in the reference, while _absolutePosition is the 1-based alignment column;
     * PositionStoreCollection supplies both.
     */
    private final int _position;
    /**
     * Divisor of every frequency; if it is zero, a zero count gives NaN and a positive count gives
     * Infinity.
     */
    private final int _numberOfSequences;
    private final char _referenceBase;

    private int[] _counts = new int[6];


    public PositionStore(int absolutePosition, int position, int numberOfSequences, char referenceBase) {

        _absolutePosition = absolutePosition;
        _position = position;
        _numberOfSequences = numberOfSequences;
        _referenceBase = referenceBase;
    }


    /**
     * Returns reference nucleotide base for the position.
     */
    public char getReferenceBase() {

        return _referenceBase;
    }

    public void incrementA() {

        _counts[A]++;
    }


    public void incrementC() {

        _counts[C]++;
    }


    public void incrementG() {

        _counts[G]++;
    }


    public void incrementU() {

        _counts[U]++;
    }


    public void incrementOther() {

        _counts[OTHER]++;
    }


    public void incrementGap() {

        _counts[GAP]++;
    }


    public int getAbsolutePosition() {

        return _absolutePosition;
    }


    public int getPosition() {

        return _position;
    }


    public int getACount() {

        return _counts[A];
    }


    public int getCCount() {

        return _counts[C];
    }


    public int getGCount() {

        return _counts[G];
    }


    public int getUCount() {

        return _counts[U];
    }


    public int getOtherCount() {

        return _counts[OTHER];
    }


    public int getGapCount() {

        return _counts[GAP];
    }


    /**
     * There is no case for the 'other' slot, so a character such as 'N' throws rather than
     * returning getOtherCount.
     */
    public int getCount(char c) throws IllegalArgumentException {

        switch (c) {
            case 'a':
            case 'A':
                return getACount();
            case 'c':
            case 'C':
                return getCCount();
            case 'g':
            case 'G':
                return getGCount();
            case 'u':
            case 't':
            case 'U':
            case 'T':
                return getUCount();
            case '-':
                return getGapCount();
            default:
                throw new IllegalArgumentException("Base character '" + c + "' is not supported.");
        }
    }


    public float getAFrequency() {

        // Example: 3 A's among 4 sequences gives 0.75.
        return (float)_counts[A] / _numberOfSequences;
    }


    public float getCFrequency() {

        return (float)_counts[C] / _numberOfSequences;
    }


    public float getGFrequency() {

        return (float)_counts[G] / _numberOfSequences;
    }


    public float getUFrequency() {

        return (float)_counts[U] / _numberOfSequences;
    }


    public float getGapFrequency() {

        return (float)_counts[GAP] / _numberOfSequences;
    }


    public float getFrequency(char c) throws IllegalArgumentException {

        switch (c) {
            case 'a':
            case 'A':
                return getAFrequency();
            case 'c':
            case 'C':
                return getCFrequency();
            case 'g':
            case 'G':
                return getGFrequency();
            case 'u':
            case 'U':
            case 't':
            case 'T':
                return getUFrequency();
            case '-':
                return getGapFrequency();
            default:
                throw new IllegalArgumentException("Base character '" + c + "' is not supported.");
        }
    }


    /**
     * Returns the frequency of the most frequent entry (base, gap or
     * other character) at this position.
     */
    public float getHighestFrequency() {

        // Scans all six slots, gap and other included; counts {2,0,0,1,5,0} over 8 sequences give
        // 5/8 = 0.625.
        int count = _counts[0];

        for (int i = 1; i < _counts.length; i++) {

            if (_counts[i] > count) count = _counts[i];
        }

        return (float)count / _numberOfSequences;
    }


    public float getFrequencyOfReferenceBase() {

        // Goes through getFrequency, so a reference character outside A, C, G, U, T and '-' throws
        // IllegalArgumentException.
        return getFrequency(_referenceBase);
    }


}
