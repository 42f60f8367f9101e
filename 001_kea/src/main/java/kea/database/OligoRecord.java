package kea.database;

import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.search.SearchResult;

/**
 * An interface for an OligoRecord class, incorporating an interface for an oligonucleotide. 
 */
public interface OligoRecord {
	
	/** The string identifying the sequence property */
	public static final String SEQUENCE_PROPERTY = "sequence";
	
	/** The string identifying the position property */
	public static final String POSITION_PROPERTY = "position";

	/**
	 * Returns the oligonucleotide.
	 * 
	 * @return the oligonucleotide.
	 */
	public Oligonucleotide getOligo();
	
	/**
	 * Sets the oligonucleotide.
	 * 
	 * @param seq the desired oligonucleotide.
	 */
	public void setOligo(Oligonucleotide seq);
	
	/**
	 * Returns the length of the oligonucleotide.
	 * 
	 * @return the length of the oligonucleotide.
	 */
	public int getLength();
	
	/**
	 * Returns the name of the oligonucleotide.
	 * 
	 * @return the name of this oligonucleotide object.
	 */
	public String getName();

	/**
	 * Stores the given property and property value.
	 * 
	 * @param propertyName the property name.
	 * @param propertyValue the property value, possibly <code>null</code>.
	 */
	public void setProperty(String propertyName, String propertyValue) throws IllegalArgumentException, UnsupportedOperationException;
	
	/**
	 * Resets this oligo record to its state immediately after instantiation.
	 */
	public void reset();
	
	/**
	 * Stores the given search result of this oligo record against the given record.
	 * 
	 * @param record the record that was searched.
	 * @param result the search result.
	 * @param numberOfThreads the number of threads.
	 */
	public void storeResult(Record record, SearchResult result, int numberOfThreads) throws UnsupportedOperationException;

	/**
	 * Returns the position of the first matched base, provided that this record
	 * has the MATCHED status.
	 * 
	 * @return the position of the first matched base.
	 */
	public int getPosition() throws UnsupportedOperationException;
	
	/**
	 * Sets the position of the first matched base, and sets this record's
	 * MATCHED status.
	 * 
	 * @param pos the position to be set.
	 */
	public void setPosition(int pos) throws UnsupportedOperationException;
	
	/**
	 * Returns the orientation of this oligonucleotide
	 * 
	 * @return the orientation of this oligonucleotide.
	 */
	public Orientation getOrientation();
	
	/**
	 * Sets the orientation of this oligonucleotide.
	 * 
	 * @param orientation the orientation to be set.
	 */
	public void setOrientation(Orientation orientation);

	/**
	 * Returns true if this OligoRecord is empty, or false otherwise.
	 */
	public boolean isEmpty();
	
	/**
	 * Returns the total number of matched targets.
	 * 
	 * @return the total number of targets with which this oligo record successfully hybridized.
	 */
	public int getTotalMatches() throws UnsupportedOperationException;
	
	/** Increments the hybridization accumulator */
	public void incrementTotalMatches() throws UnsupportedOperationException;
	
	/** Returns true if this oligo record is enabled */
	public boolean isEnabled();
}
