/*
 * Holds the coordinate collection a dot matrix draws, along with its title.
 */
package kea.programs.dotMatrix;

import kea.programs.plot.CoordinateCollection;

public interface DotMatrixModel
{
    public void setCoordinateCollection(CoordinateCollection collection);
    public CoordinateCollection getCoordinateCollection();
    public String getCoordinateCollectionTitle();
}
