package kea.programs.schematic.sequence.block;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * A generic Block.  Blocks need to know the character they stand for, the colour they should have 
 * when drawn.
 */
public class Block {
	private final char _character;
	private final Color _color;
	private int _x;
	private final int _y;
	private int _width;
	private int _height;
	private final Stroke _stroke;
	
	public Block(char character, Color color, int x, int width) {
		_character = character;
		_color = color;
		_x = x;
		_y = 0;
		_width = width;
		_height = 1;
		_stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10.0f, new float[]{100.0f, 0.0f}, 0.0f);
	}
	protected Color getColor() {
		return _color;
	}
	protected char getCharacter() {
		return _character;
	}
	/**
	 * This method is passed a Graphics2D object to draw itself to at the predetermined location.
	 *
	 * @param graphics the graphics context to draw to
	 */
	public void drawBlock(Graphics2D graphics) {
		graphics.setStroke(_stroke);
		graphics.setColor(_color);
		graphics.fillRect(getX(), getY(), getWidth(), getHeight());
	}
	protected int getX() {
		return _x;
	}
	protected void setX(int value) {
		_x = value;
	}
	protected int getY() {
		return _y;
	}
	protected int getWidth() {
		return _width;
	}
	protected void setWidth(int value) {
		_width = value;
	}
	protected int getHeight() {
		return _height;
	}
	protected void setHeight(int value) {
		_height = value;
	}
	public String toString() {
		return 	"character=" + _character + ", " +
				"colour=" + _color.toString() + ", " +
				"x=" + _x + ", " + "y=" + _y + ", " + "width=" + _width + ", " + "height=" + _height;
	}
}
