/*
 * Creates DotMatrix panels backed by the package-private _DotMatrix class, with or without preset
 * axes.
 */
package kea.programs.dotMatrix;

import kea.programs.plot.Axis;

public class DotMatrixFactory
{
    /**
     * Only static use is allowed.
     */
    private DotMatrixFactory() {}

    public static DotMatrix createMatrix()
    {
        return new _DotMatrix();
    }

    public static DotMatrix createMatrix(Axis xAxis, Axis yAxis)
    {
        return new _DotMatrix(xAxis, yAxis);
    }
}
