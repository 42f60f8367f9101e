/*
 * Fixed set of molecule type constants, each holding the label that toString returns; the private
 * constructor limits instances to these four.
 */
package kea.parsers.genBank;

public class MoleculeType {

    private final String _name;

    public static final MoleculeType RNA = new MoleculeType("RNA");

    public static final MoleculeType DNA = new MoleculeType("DNA");

    public static final MoleculeType mRNA = new MoleculeType("mRNA");

    public static final MoleculeType UNKNOWN = new MoleculeType("Unknown");

    private MoleculeType(String name)
    {
        _name = name;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * Matches 'DNA', 'RNA' and 'mRNA' exactly, case included; anything else gives UNKNOWN, and
     * null throws NullPointerException.
     */
    protected static MoleculeType getEnum(String moleculeType)
    {
        if( moleculeType.equals("DNA") ){
            return DNA;
        } else if( moleculeType.equals("RNA") ){
            return RNA;
        } else if( moleculeType.equals("mRNA") ){
            return mRNA;
        }

        return UNKNOWN;
    }

}
