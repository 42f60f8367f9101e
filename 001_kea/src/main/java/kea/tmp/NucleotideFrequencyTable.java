package kea.tmp;

import kea.database.Sequence;
import kea.database.SequenceCollection;
import kea.database.SequenceCollectionUtil;
import kea.exceptions.AlignmentException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.sequences.nucleicAcid.position.PositionKey;
import kea.sequences.nucleicAcid.position.PositionKeyFactory;

class NucleotideFrequencyTable {


    private final PositionStoreCollection _positionStoreCollection;


    /**
     * Constructs a new nucleotide counter object. Uses the information
     * recorded in the specified sequence collection to build up counts for how many
     * times each of the different bases occur at each position... etc. etc. etc.
     */
    public NucleotideFrequencyTable(SequenceCollection sequenceCollection, String referenceAccession) throws NullSequenceException,
                                                                                                             AlignmentException,
                                                                                                             NonIUBCharacterException {

        /* Check that all sequences are right members for such a
         * magnificent class.
         */
        dataOk(sequenceCollection);

        System.out.println("->Data ok");

        /* Get reference sequence. */
        Sequence referenceSequence = null;
        try {
            referenceSequence = getReferenceSequence(sequenceCollection, referenceAccession);
        }
        catch (Exception e) {
            System.err.println("Exception: " + e.getMessage());
            e.printStackTrace();
            throw new IllegalArgumentException(e.getMessage(), e);
        }


        System.out.println("->Found reference sequence.");


        /* Construct position key using reference sequence. */
        PositionKey positionKey = PositionKeyFactory.createPositionKey(referenceSequence);

        System.out.println("->Position key constructed.");

        /* Create the position store collection. */
        _positionStoreCollection = new PositionStoreCollection(positionKey,
                                                               referenceSequence,
                                                               sequenceCollection.getSize());

        System.out.println("->Position store collection created.");

        /* Go through the sequences and record the frequency of each of the four bases and the number of gaps
         * for each position in the reference sequence that corresponds to a position that exists in the true
         * sequences (when the gaps have been removed).
         */
        for (int i = 0; i < sequenceCollection.getSize(); i++) {

            System.out.println("->Sequence " + i + " being processed.");

            Sequence sequence = sequenceCollection.getSequence(i);

            for (int j = 0; j < sequence.getSize(); j++) {

                int absolutePosition = j + 1;

                if (positionKey.hasCorrespondingTruePosition(absolutePosition)) {

                    // Get position store for the absolute position. 
                    PositionStore store = _positionStoreCollection.getPositionStoreByAbsolutePosition(absolutePosition);

                    char base = sequence.getCharAt(j);

                    switch (base) {
                        case 'A':
                        case 'a':
                            store.incrementA();
                            break;
                        case 'C':
                        case 'c':
                            store.incrementC();
                            break;
                        case 'G':
                        case 'g':
                            store.incrementG();
                            break;
                        case 'T':
                        case 'U':
                        case 't':
                        case 'u':
                            store.incrementU();
                            break;
                        case '-':
                            store.incrementGap();
                            break;
                        default:
                            store.incrementOther();
                            break;
                    }
                }
            }
        }
    }


    /**
     * Returns the number of position stores in this frequency table. This is
     * equivalent to the number of positions of
     * containing sequence with gap characters removed.
     */
    public int getSize() {

        return _positionStoreCollection.getSize();
    }


    /**
     * Gets a component position store.
     *
     * @param index The index of position store required.
     */
    public PositionStore getPositionStore(int index) {

        return _positionStoreCollection.getPositionStoreByIndex(index);
    }


    /**
     * Ensures that the sequences in the specified collection are aligned.
     */
    private void dataOk(SequenceCollection sequenceCollection) throws NullSequenceException,
                                                                      AlignmentException {

        if (!SequenceCollectionUtil.isAligned(sequenceCollection))
            throw new AlignmentException("Sequences not aligned.");
    }

    private Sequence getReferenceSequence(SequenceCollection sq, String accession) throws Exception {

        Sequence referenceSequence = null;

        for (int i = 0; i < sq.getSize(); i++) {

            if (sq.getCode(i).equals(accession)) {

                referenceSequence = sq.getSequence(i);
                if (SequenceUtil.containsNonCanonicalBaseCharacter(referenceSequence, true)) {
                    throw new Exception("Reference sequence contains a non-canonical base! Sequence should contain A, C, G, U (or T) only.");
                }
                return referenceSequence;
            }
        }

        /* The reference sequence hasn't been found. */
        throw new Exception("Accession number '" + accession + "' could not be found");
    }
}
