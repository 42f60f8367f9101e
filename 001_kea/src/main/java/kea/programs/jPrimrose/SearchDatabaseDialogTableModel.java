/*
 * Table model for the search results, in which each row is one PrimroseOligo from the array last
 * passed to updateModel. Ten fixed columns show the row number, the oligo itself, hit counts and
 * percentages, melting temperature, GC content and degeneracy. Column classes are resolved lazily
 * through classForName and cached in static fields, and the dialog picks its cell renderers by
 * those classes. The contents change only when updateModel replaces the array and fires a change
 * event; clear() installs an empty array.
 */
package kea.programs.jPrimrose;

import javax.swing.table.AbstractTableModel;

import kea.database.Record;
import kea.sequences.nucleicAcid.tm.TmCalculatorType;
import kea.util.FileIO;

public class SearchDatabaseDialogTableModel extends AbstractTableModel
{
    /**
     * Column headers, matched by index to _columnClasses and to the cases in getValueAt.
     */
    private final String[] _columnNames =
    {
        "No.", "Oligonucleotide (5'-sense-3')", "Hits", "Target", "% target", "Non-target",
        "% non-target", "Tm", "%GC", "Degeneracy"
    };

    /**
     * The order must match the switch in getValueAt, or renderers and sorting would receive values
     * of the wrong type.
     */
    private final Class[] _columnClasses =
    {
        integerClass == null 
            ? (integerClass = classForName("java.lang.Integer"))
            : integerClass,
        oligoClass == null 
            ? (oligoClass = classForName("kea.database.Oligo"))
            : oligoClass,
        integerClass == null 
            ? (integerClass = classForName("java.lang.Integer"))
            : integerClass,
        integerClass == null 
            ? (integerClass = classForName("java.lang.Integer"))
            : integerClass,
        floatClass == null 
            ? (floatClass = classForName("java.lang.Float"))
            : floatClass,
        integerClass == null 
            ? (integerClass = classForName("java.lang.Integer"))
            : integerClass,
        floatClass == null 
            ? (floatClass = classForName("java.lang.Float"))
            : floatClass,
        floatClass == null 
            ? (floatClass = classForName("java.lang.Float"))
            : floatClass,
        floatClass == null 
            ? (floatClass = classForName("java.lang.Float"))
            : floatClass,
        integerClass == null 
            ? (integerClass = classForName("java.lang.Integer"))
            : integerClass
    };

    private PrimroseOligo[] _oligos;

    public SearchDatabaseDialogTableModel(PrimroseOligo[] database)
    {
        updateModel(database);
    }

    /**
     * Updates model with specified database of oligonucleotides.
     *
     * @param database database of oligonucleotides.
     */
    public void updateModel(PrimroseOligo[] database)
    {
        _oligos = database;

        // A null event is passed on to listeners, which then refresh from the new array.
        fireTableChanged(null);
    }

    /**
     * Clear the model.
     */
    public void clear()
    {
        updateModel(new PrimroseOligo[0]);
    }

    private String getSourceName(Record record)
    {
        return FileIO.getNameWithoutSuffix(record.getSource());
    }

    /**
     * Return the number of columns.
     *
     * @return int.
     */
    public int getColumnCount()
    {
        // The column count comes from the classes array, which holds ten entries.
        return _columnClasses.length;
    }

    /**
     * Return the number of rows.
     *
     * @return int.
     */
    public int getRowCount()
    {
        // Row count is the length of the current array; clear() makes it zero.
        return _oligos.length;
    }

    /**
     * Return the value of specified cell.
     *
     * @param rowIndex row index.
     * @param columnIndex column index.
     * @return Object.
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // A rowIndex outside 0 to length-1 throws ArrayIndexOutOfBoundsException.
        final PrimroseOligo oligo = _oligos[rowIndex];

        switch(columnIndex)
        {
        case 0:
            // Row numbers are 1-based, so row 0 shows 1.
            return new Integer(rowIndex + 1);

        case 1:
            // Returns the oligo object itself, which the dialog's renderer formats and its
            // double-click handler opens in a Report.
            return oligo;

        case 2:
            return new Integer(oligo.getHits());

        case 3:
            return new Integer(oligo.getTargetHits());

        case 4:
            return getPercentTargetHits(oligo);

        case 5:
            return new Integer(oligo.getNonTargetHits());

        case 6:
            return getPercentNonTargetHits(oligo);

        case 7:
            return getMeltingTemperature(oligo);

        case 8:
            return new Float(oligo.getPercentGCContent());

        case 9:
            return new Integer(oligo.getDegeneracy());
        }

        // Reached only for a column index outside 0 to 9.
        return null;
    }

    private Float getMeltingTemperature(PrimroseOligo oligo)
    {
        // Uses the ChesterMarshak calculator type for every row.
        return new Float(oligo.getMeltingTemperature(TmCalculatorType.ChesterMarshak));
    }

    private Float getPercentTargetHits(PrimroseOligo oligo)
    {
        return new Float(oligo.getPercentTargetHits());
    }

    private Float getPercentNonTargetHits(PrimroseOligo oligo)
    {
        return new Float(oligo.getPercentNonTargetHits());
    }

    public String getColumnName(int column)
    {
        return _columnNames[column];
    }

    public Class getColumnClass(int column)
    {
        return _columnClasses[column];
    }
    
    static Class integerClass;

    static Class oligoClass;

    static Class floatClass;

    /**
     * Wraps ClassNotFoundException in a NoClassDefFoundError that keeps the original exception as
     * its cause.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
