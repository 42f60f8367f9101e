/*
 * A borderless button that shows one matrix value as rounded text on a given background colour, at
 * a fixed size; MatrixComponent makes one per matrix entry.
 */
package kea.programs.matrix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

import kea.util.NumberUtil;

class ValueCell extends JButton {

	private final float _value;
	private final int _roundup;
	private final Font _font;
	private Dimension _size;
	private Color _colour;

	public ValueCell(float value, int roundup, Font font, Dimension size, Color colour) {
		_value = value;
		_roundup = roundup;
		_font = font;
		_size = size;
		_colour = colour;
		initialise();
	}

	/*
	 * Initialise the cell: text, font, size, background colour and border.
	 */
	private void initialise() {
		// The label comes from NumberUtil.roundup with the stored roundup argument;
		// MatrixComponent passes 2.
		this.setText(NumberUtil.roundup(_value, _roundup));
		this.setFont(_font);
		this.setSize(_size);
		// Layout managers read the preferred and minimum sizes rather than the current size, so
		// all three are set to keep each cell at the given dimension.
		this.setPreferredSize(_size);
		this.setMinimumSize(_size);
		this.setBackground(_colour);
		// An empty border removes the button's default border.
		this.setBorder(new EmptyBorder(0,0,0,0));
	}

}
