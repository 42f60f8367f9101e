/*
 * Supplies the cells of a read-only summary table with one row for each aligned sequence in the
 * current collection, plus a sixth column that flags each sequence's Summary result. getValueAt
 * builds every cell on demand from the sequence at that row: a row number starting at 1, the name,
 * a thumbnail, the length without gaps, a selection-status icon and a result icon. Column headers,
 * column classes and the switch cases share the same indexes and must be kept in step.
 */
package kea.programs.alignment.summaryTable;

import javax.swing.ImageIcon;

import kea.database.Status;
import kea.database.Summary;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.programs.icons.KeaIcon;
import kea.programs.schematic.thumbnail.Thumbnail;
import kea.programs.schematic.thumbnail.ThumbnailFactory;
import kea.sequences.nucleicAcid.SequenceUtil;

class _TableModel2 extends _TableModel
{
	private final String _columnNames[] = { "No.",
			                                "Name",
			                                "Thumbnail",
			                                "Size",
			                                "Selected",
			                                "Result"
	};
	
	/**
	 * The Result column is typed ImageIcon even though a Normal result puts null in it.
	 */
	private final Class _columnClasses[] = { Integer.class,
			                                 String.class,
			                                 Thumbnail.class, 
			                                 Integer.class,
			                                 ImageIcon.class,
			                                 ImageIcon.class
	};

	private AlignedSequenceCollection _alignedSequenceCollection;

	public _TableModel2(AlignedSequenceCollection alignedSequenceCollection)
	{
		super();

		_alignedSequenceCollection = alignedSequenceCollection;
	}

	public boolean isCellEditable(int rowIndex,
			                      int columnIndex)
	{
		return false;
	}

	public void setAlignedSequenceCollection(AlignedSequenceCollection alignedSequenceCollection)
	{
		_alignedSequenceCollection = alignedSequenceCollection;
	}
	
	public AlignedSequenceCollection getAlignedSequenceCollection()
	{
		return _alignedSequenceCollection;
	}
	
	public int getColumnCount()
	{
		return _columnClasses.length;
	}

	public int getRowCount()
	{
		// With no collection set, the table reports zero rows.
		if (_alignedSequenceCollection == null)
		{
			return 0;
		}
		
		return _alignedSequenceCollection.getSize();
	}

	public Object getValueAt(int rowIndex,
			                 int columnIndex)
	{
		AlignedSequence alignedSequence = _alignedSequenceCollection.getAlignedSequence(rowIndex);
		
		switch (columnIndex)
		{
		    // Rows are numbered from 1, so row index 0 shows 1.
		    case 0	: return new Integer(rowIndex+1);
			case 1	: return alignedSequence.getName();
			case 2	: return ThumbnailFactory.create(alignedSequence);			
			case 3  : return getSize(alignedSequence);             
			case 4  : return getSequenceStatusIcon(alignedSequence.getStatus());             
			case 5  : return getResultStatusIcon(alignedSequence.getSummary());             
			default	: return null;
		}
	}

	/**
	 * Gives the length without gaps. For example, a 12-character aligned sequence in which
	 * SequenceUtil.countGaps finds 2 gaps gives 10.
	 */
	private Integer getSize(AlignedSequence alignedSequence)
	{
		String sequence = alignedSequence.getSequence();
		
		int gapCount = SequenceUtil.countGaps(sequence);
		
		return new Integer(sequence.length() - gapCount);
	}
	
	private ImageIcon getSequenceStatusIcon(Status sequenceStatus)
	{
		if (sequenceStatus == Status.Selected)
		{
			return KeaIcon.Ok.getImageIcon();
		}
		
		if (sequenceStatus == Status.Deselected)
		{
			return KeaIcon.Cancel.getImageIcon();
		}
		
		if (sequenceStatus == Status.Reference)
		{
			return KeaIcon.Book.getImageIcon();
		}
		
		// Null or any unlisted Status ends here with an IllegalArgumentException.
		throw new IllegalArgumentException("Unsupported Status: " + sequenceStatus);
	}
	
	/**
	 * Maps a result to a warning icon. Normal gives null, so the Result cell shows no icon;
	 * Abnormal gives an exclamation mark and Uncertain a question mark. Null or any other Summary
	 * throws IllegalArgumentException.
	 */
	private ImageIcon getResultStatusIcon(Summary resultStatus)
	{
		if (resultStatus == Summary.Normal)
		{
			return null;
		}
		
		if (resultStatus == Summary.Abnormal)
		{
			return KeaIcon.RedExplanationMark.getImageIcon();
		}
		
		if (resultStatus == Summary.Uncertain)
		{
			return KeaIcon.RedQuestionMark.getImageIcon();
		}
	
		throw new IllegalArgumentException("Unsupported Summary: " + resultStatus);
	}
	
	public String getColumnName(int columnIndex)
	{
		// An index outside the array throws ArrayIndexOutOfBoundsException from the lookup.
		return _columnNames[columnIndex];
	}
	
	public Class getColumnClass(int columnIndex)
	{
		return _columnClasses[columnIndex];
	}
}
