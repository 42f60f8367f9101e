/*
 * Groups OligoCollection objects in the order they were added and gives their oligos either per
 * collection or as one flat list. getOligos casts every oligo to PrimroseOligo, so a collection
 * holding any other Oligo type causes a ClassCastException. Counts are summed again on each call,
 * with nothing cached.
 */
package kea.programs.jPrimrose;

import java.util.ArrayList;

import kea.database.OligoCollection;

public class PrimroseOligoDatabase {
	
	private final ArrayList _collections;
	
	
	public PrimroseOligoDatabase() {
		_collections = new ArrayList();
	}
	

    public void addOligoCollection(OligoCollection oligoCollection) {        	
    	_collections.add(oligoCollection);
    }
    
    
    public OligoCollection getOligoCollection(int index) {
    	return (OligoCollection)_collections.get(index);
    }
    
	        
    public PrimroseOligo[] getOligos() {
    	
    	ArrayList arrayList = new ArrayList();
		
    	for(int i = 0; i < _collections.size(); i++) {					
    		OligoCollection oc = (OligoCollection)_collections.get(i);					
    		for(int j = 0; j < oc.getSize(); j++) {
    			// Collection 0's oligos come first, then collection 1's: collections of 2 and 3
    			// oligos give 5 oligos at indexes 0 to 4.
    			arrayList.add((PrimroseOligo)oc.getOligo(j));
    		}
    	}
    	
    	PrimroseOligo[] oligos = new PrimroseOligo[arrayList.size()]; 
    	arrayList.toArray(oligos);
    	return oligos;
    }
    
    
    public int getNumberOfCollections() {
    	return _collections.size();
    }
    
    
    public int getTotalNumberOfOligos() {
    	int size = 0;
    	for(int i = 0; i < _collections.size(); i++) {					
    		OligoCollection oc = (OligoCollection)_collections.get(i);
    		size += oc.getSize();
    	}
    	return size;
    }
    

    /**
     * The index is the collection's position in add order; an index out of range throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public int getNumberOfOligos(int index) {
    	return ((OligoCollection)_collections.get(index)).getSize();
	
    }
}
