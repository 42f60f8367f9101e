package kea.programs.matrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JPanel;

import kea.matrix.Matrix;

public class MatrixComponent extends JPanel {
	
	public MatrixComponent() { 
		
	}
	
	public void setMatrix(Matrix matrix) { 
		int rows = matrix.getNumberOfRows();
		int cols = matrix.getNumberOfColumns();
		setLayout(new GridLayout(rows, cols));
		Font f = new Font("Monospaced", Font.PLAIN, 8);
		Dimension d = new Dimension(30, 30);
		float x = 0;
		Color c;
		for (int row=0; row<rows; row++) { 
			for (int col=0; col<cols; col++) { 
				x = matrix.getValue(row, col);
				c = getColour(x);
				add(new ValueCell(x, 2, f, d, c));
			}
		}
	}
	
	/** 
	 * Determine colour for Value. matrix should have values in the range 0 to 1 
	 * @param x,  the value (proportion) to be coloured.
	 * @return color, the colour of the button. 
	 */
	private Color getColour(float x) {
		float red = 255 * (1 - x);
		Color c = new Color(Math.round(red), 0, Math.round(255 - red));
		return c;
	}
	
	
}
