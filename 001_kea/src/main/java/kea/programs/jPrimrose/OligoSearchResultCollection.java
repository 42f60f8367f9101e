/*
 * Stores OligoSearchResult objects both in insertion order and keyed by their Oligo, so a result
 * can be found by position or by oligo. Every add writes to both stores, and there is no removal.
 */
package kea.programs.jPrimrose;

import java.util.ArrayList;
import java.util.HashMap;

import kea.database.Oligo;

/**
 *   A class that stores OligoSearchResult objects.
 */
public class OligoSearchResultCollection {
        
    /**
     * Keyed by getOligo(); a later result for the same oligo replaces the earlier one here.
     */
    private final HashMap _hashStore;
    /**
     * Keeps every added result in insertion order, duplicates included.
     */
    private final ArrayList _arrayStore;

    
    /**
     *    Constructs an OligoSearchResultCollection.
     */
    public OligoSearchResultCollection() {
        _hashStore = new HashMap();
        _arrayStore = new ArrayList();
    }

    
    /** 
     *	 Adds an OligoSearchResult to the collection.
     */
    public void addOligoSearchResult(OligoSearchResult oligoSearchResult) {
        _hashStore.put(oligoSearchResult.getOligo(), oligoSearchResult);
        _arrayStore.add(oligoSearchResult);
    }


    /** 
 	Returns the OligoSearchResult associated with this Oligo.
	*/
    public OligoSearchResult getOligoSearchResult(Oligo oligo) {
        return (OligoSearchResult)_hashStore.get(oligo);
    }
    

    /** 
 	Returns the OligoSearchResult at the position given by index.
	*/
    public OligoSearchResult getOligoSearchResult(int index) {
        return (OligoSearchResult)_arrayStore.get(index);
    }
    

     /** 
 	Returns the OligoSearchResults.
	*/
	public OligoSearchResult[] getOligoSearchResults() {
		// Builds a new array in insertion order; changing the array does not alter the collection.
		OligoSearchResult[] array = new OligoSearchResult[_arrayStore.size()];
		_arrayStore.toArray(array);
		return array;
	}

    
    /** 
 	Returns the number of OligoSearchResults stored.
	*/
    public int getSize() {
        // Counts every stored result from the list, duplicates included, matching
        // getOligoSearchResults and index-based access.
        return _arrayStore.size();
    }
}
