/*
 * Builds dot-matrix points by sliding a fixed-size window along two strings and recording every
 * pair of window start positions whose substrings match within a mismatch allowance.
 */
package kea.programs.dotMatrix;

import java.util.ArrayList;

import kea.exceptions.UnequalStringLengthException;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionFactory;
import kea.programs.plot.CoordinateFactory;
import kea.text.match.SimpleStringMatcher;

public class DotMatrixDataGenerator
{
	private final int _windowSize;
    private final int _matchRequirement;

    public DotMatrixDataGenerator(int windowSize, int matchRequirement)
	{
		_windowSize = windowSize;
        _matchRequirement = matchRequirement;
	}

	public CoordinateCollection process(String firstString, String secondString)
	{
		// This is the number of window start positions. For a length of 10 and a window of 3 it is
		// 8. A string shorter than the window gives zero or less, so no points are produced.
		int first = firstString.length() - (_windowSize - 1);
		int second = secondString.length() - (_windowSize - 1);

        ArrayList list = new ArrayList();

        // For example, a window of 3 with a match requirement of 2 tolerates 1 mismatch.
        int toleratedMismatches = _windowSize - _matchRequirement;

        for(int i = 0; i < first; ++i)
		{
			String firstSubString = firstString.substring(i, i + _windowSize);

			for(int j = 0; j < second; ++j)
			{
				String secondSubString = secondString.substring(j, j + _windowSize);

				boolean match = false;

                // Both substrings always have the window's length, so the unequal-length exception
                // is not expected. If it does occur, the pair is counted as no match.
                try
                {
                    match = SimpleStringMatcher.matches(firstSubString, secondSubString, toleratedMismatches, true);
                }
                catch(UnequalStringLengthException e)
                {
                     // Should not be thrown
                    System.err.println("Should not be thrown: " + e.getMessage());
                }

				if(match)
				{
					// The point records the zero-based start index in the first string as x and in
					// the second string as y.
					list.add(CoordinateFactory.create(i, j));
				}
			}
		}

		Coordinate[] coordinates = new Coordinate[list.size()];
		list.toArray(coordinates);

        return CoordinateCollectionFactory.createCoordinateCollection(coordinates, "data");
	}
}
