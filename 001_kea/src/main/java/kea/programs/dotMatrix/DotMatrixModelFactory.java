/*
 * Creates DotMatrixModel instances backed by _DotMatrixModel.
 */
package kea.programs.dotMatrix;

public class DotMatrixModelFactory
{
    private DotMatrixModelFactory() {}

    public static DotMatrixModel createModel()
    {
        return new _DotMatrixModel();
    }
}
