/*
 * Opens a window that shows a distance matrix as a grid of coloured cells. An aligned sequence
 * file is read into a collection, a DistanceMatrixFactory turns it into a Matrix with Jukes and
 * Cantor correction, and MatrixComponent.setMatrix lays it out.
 */
package kea.programs.matrix;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;

import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.matrix.Matrix;
import kea.phylogeny.distance.Correction;
import kea.phylogeny.distance.DistanceMatrixFactory;

class TEST_MatrixComponent extends JFrame {

	public static void main(String[] args) {
		new TEST_MatrixComponent();
	}

	public TEST_MatrixComponent() {
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		JPanel pane = (JPanel) this.getContentPane();
		MatrixComponent mc = new MatrixComponent();
		pane.add(mc);
		// A failure while reading the file or building the matrix only prints its message, and the
		// frame is still made visible afterwards.
		try { 
			fill(mc);	
		} catch (Exception x) { 
			System.out.println(x.getMessage());
		}
		this.setVisible(true);
	}

	private void fill(MatrixComponent mc) throws Exception { 
		AlignedSequenceCollection asc;
		asc = AlignedSequenceCollectionFactory.createAlignedSequenceCollection(new File("/home/user/lab_book/text/2005/October/10/Verrucomicrobia_10-10-2005.fas"));
		DistanceMatrixFactory dmf = new DistanceMatrixFactory();
		// The fill must finish before setVisible, so the cells are already in place when the frame
		// first appears.
		Matrix matrix = dmf.createMatrix(asc, Correction.JukesAndCantor, 0);
		mc.setMatrix(matrix);
	}

}
