/*
 * Stores one coordinate collection for a dot matrix.
 */
package kea.programs.dotMatrix;

import kea.programs.plot.CoordinateCollection;

class _DotMatrixModel implements DotMatrixModel
{
    /**
     * Stays null until a collection is set, and may be set back to null.
     */
    private CoordinateCollection _collection = null;
    
    public _DotMatrixModel()
    {
    }

    public void setCoordinateCollection(CoordinateCollection newCollection)
    {
        _collection = newCollection;
    }

    public CoordinateCollection getCoordinateCollection()
    {
        return _collection;
    }
    
    /**
     * While no collection is set this throws NullPointerException, so call setCoordinateCollection
     * first.
     */
    public String getCoordinateCollectionTitle()
    {
        return _collection.getTitle();
    }
}
