package kea.tmp;

import kea.database.Sequence;
import kea.sequences.nucleicAcid.position.PositionKey;

/**
 * <p>
 * <code>PositionStoreCollection</code> holds one <code>PositionStore</code>
 * for each position of a reference sequence that remains when its gaps
 * are removed.
 * </p>
 */
class PositionStoreCollection {


    private final PositionStore[] _positionStores;
    private final PositionKey _positionKey;


    /**
     * Creates a position store for each gap-free position of the
     * specified reference sequence.
     *
     * @param key The position key built from the reference sequence.
     * @param sequence The reference sequence.
     * @param numberOfSequences The number of sequences counted in each store.
     */
    public PositionStoreCollection(PositionKey key, Sequence sequence, int numberOfSequences) {

        _positionKey = key;
        _positionStores = new PositionStore[key.getSize()];

        int sizeWithGaps = key.getSizeWithGaps();
        int i, j;

        for (i = 0, j = 0; i < sizeWithGaps; i++) {

            int absolutePosition = i + 1;

            if (key.hasPositionWithoutGaps(absolutePosition)) {

                int position = key.getPositionWithoutGaps(absolutePosition);
                _positionStores[position - 1] = new PositionStore(absolutePosition, position, numberOfSequences, sequence.getCharAt(absolutePosition - 1));
            }
        }
    }


    public int getSize() {

        return _positionStores.length;
    }


    /**
     * This method returns the position store specified by the
     * specified index value.
     * 
     * The index <code>index</code> 0 gives the first position 
     * store. The index <code>index</code> of 1 gives the second 
     * position, and so on.
     * 
     * @param index An integer between 0 and the total number of 
     * positions represented by this collection.
     * 
     * @return The position store specified by the specified index.
     */
    public PositionStore getPositionStoreByIndex(int index) {

        return _positionStores[index];
    }


    /**
     * This method returns the position store for the specified
     * true (gap-free) position.
     * 
     * The true position 1 gives the first position store, 2 gives
     * the second, and so on.
     * 
     * @param truePosition An integer between 1 and the total number of 
     * positions represented by this collection.
     * 
     * @return The position store for the specified true position.
     */
    public PositionStore getPositionStoreByTruePosition(int truePosition) {

        return _positionStores[truePosition - 1];
    }


    public PositionStore getPositionStoreByAbsolutePosition(int absolutePosition) {

        if (_positionKey.hasCorrespondingTruePosition(absolutePosition)) {

            int position = _positionKey.getTruePosition(absolutePosition);
            return _positionStores[position - 1];
        }
        throw new IllegalArgumentException("No PositionStore object has the absolute position "
                                           + absolutePosition + ".");
    }


}
