/*
 * Manual check that loads an aligned collection from a fixed file, builds its uncorrected distance
 * matrix and prints it row by row.
 */
package kea.phylogeny.distance;

import java.io.File;

import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.util.NumberUtil;

class TEST_DistanceMatrix {

	public TEST_DistanceMatrix() throws Exception {
		File file = new File("/home/user/lab_book/text/2005/October/27/test2.fas");
		AlignedSequenceCollection asc = AlignedSequenceCollectionFactory.createAlignedSequenceCollection(file);
		// With no correction and gap penalty 0, gap columns drop out of the denominator, so each
		// value is the proportion of differing non-gap sites.
		DistanceMatrix matrix = new DistanceMatrixFactory().createMatrix(asc, Correction.None, 0);
		
		for(int m = 0; m < matrix.getNumberOfRows(); m++) {
			for(int n = 0; n < matrix.getNumberOfColumns(); n++) {
				// Rounding to three places affects only the printed output.
				System.out.print(NumberUtil.roundup(matrix.getValue(m, n), 3) + " ");
			}
			System.out.println("");
		}
		System.out.println("No of rows = " + matrix.getNumberOfRows());
	}
	
	public static void main(String args[]) {
		try {
			new TEST_DistanceMatrix();
		}
		catch(Exception e) {
			System.out.println("Opps! " + e.getMessage());
			e.printStackTrace();
		}
	}
}
