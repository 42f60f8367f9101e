package kea.programs.schematic.thumbnail;

import kea.database.Sequence;
import kea.database.aligned.AlignedSequence;

/**
 * This class creates {@link Thumbnail Thumbnail}s for a variety of sequence
 * input types.
 *
 * @see Thumbnail
 * @see _Thumbnail
 * @see Sequence
 * @see AlignedSequence
 */
public class ThumbnailFactory {
    private ThumbnailFactory() {
        // This class should not be instantiated
    }
    /**
     * Creates a {@code Thumbnail} from an aligned sequence.
     *
     * @return a {@code Thumbnail}
     */
    public static Thumbnail create(AlignedSequence sequence) {
        return new _Thumbnail(sequence.getSequence());
    }
    public static Thumbnail create(Sequence sequence, int length) {
    	return create(sequence.getSequence(), length);
    }
    /**
     * Creates a {@code Thumbnail} object with a user-specified length.&nbsp;
     * This is handy when many sequences have varying lengths, but all are supported
     * by the same datastructure, which needs to be visualised in a homogeneous fashion.&nbsp;
     * If the length is longer than the sequence, dashes will constitute the tail of the
     * sequence; if shorter, the sequence is unaltered.
     *
     * @param sequence a {@code String} representing the original amino acid sequence
     * @param length an integer telling the method the intended length
     * @return a {@code Thumbnail} object
     */
    public static Thumbnail create(String sequence, int length) {
        try {
            final char[] padding = new char[length - sequence.length()];
            for (int i = 0; i < padding.length; i++) {
                padding[i] = '-';
            }
            sequence = sequence + String.valueOf(padding);
        } catch (Exception ex) {
            System.err.println("Warning: sequence length (" + sequence.length() + ") is shorter than specified size (" + length + ").");
        } finally {
            return new _Thumbnail(sequence);
        }
    }
    /**
     * Creates a {@code Thumbnail} object with a user-specified length, a position,
     * and possibly a {@code static final} variable {@link Thumbnail#NullPosition} which
     * is {@value Thumbnail#NullPosition}.&nbsp;
     * This is handy when many sequences have varying lengths, but all are supported
     * by the same datastructure, which needs to be visualised in a homogeneous fashion.&nbsp;
     * If the length is longer than the sequence, dashes will constitute the tail of the
     * sequence; a negative start is treated as zero.
     * If {@code NullPosition}, the entire sequence is replaced by a contiguous amount of
     * dashes.
     *
     * @param sequence a {@code String} representing the original amino acid sequence
     * @param length an integer telling the method the intended length
     * @param start an integer telling the method the position to place the {@code sequence}
     * @return a {@code Thumbnail} object
     */
    public static Thumbnail create(Sequence sequence, int length, int start) {
    	return create(sequence.getSequence(), length, start);
    }
    /**
     * Creates a {@code Thumbnail} object with a user-specified length, a position,
     * and possibly a {@code static final} variable {@link Thumbnail#NullPosition} which
     * is {@value Thumbnail#NullPosition}. This is handy when many sequences have varying lengths,
     * but all are supported by the same datastructure, which needs to be visualised
     * in a homogeneous fashion. If the length is longer than the sequence,
     * dashes will constitute the tail of the sequence; a negative start is treated
     * as zero. If {@code NullPosition},
     * the entire sequence is replaced by a contiguous amount of dashes.
     *
     * @param sequence a {@code String} representing the original amino acid sequence
     * @param length an integer telling the method the intended length
     * @param start an integer telling the method the position to place the {@code sequence}
     * @return a {@code Thumbnail} object
     */
    public static Thumbnail create(String sequence, int length, int start) {
        if (start == Thumbnail.NullPosition) {
            final char[] dashes = new char[length];
            for (int i = 0; i < length; i ++) {
                dashes[i] = '-';
            }
            return new _Thumbnail(String.valueOf(dashes));
        }
        if (start < 0) {
            start = 0;
        }
        final int orgSeqLength = sequence.length();
        final char[] startchars = new char[start];
        for (int i = 0; i < startchars.length; i++) {
            startchars[i] = '-';
        }
        sequence = String.valueOf(startchars) + sequence;
        try {
            final int endlen = length - orgSeqLength - start;
            final char[] rest = new char[endlen];
            for (int i = 0; i < rest.length; i++) {
                rest[i] = '-';
            }
            sequence = sequence + String.valueOf(rest);
        } catch (Exception ex) {
            System.err.println("Thumbnail problem: " + "Sequence length, " + orgSeqLength + "; start position, " + start + "; specified length, " + length + ".");
        } finally {
            return new _Thumbnail(sequence);
        }
    }
    /**
     * Creates a {@code Thumbnail} from a sequence string.
     *
     * @return a {@code Thumbnail}
     */
    public static Thumbnail create(String sequence) {
        return new _Thumbnail(sequence);
    }
}
