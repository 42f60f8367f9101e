/*
 * Static-only factory; each call constructs a new _OligoCollection.
 */
package kea.database;

/**
 * Creates fully-functioning <code>OligoCollection</code> objects.
 */
public class OligoCollectionFactory{

	private OligoCollectionFactory(){}
	
	public static OligoCollection createOligoCollection(){ return new _OligoCollection(); }
	
}
