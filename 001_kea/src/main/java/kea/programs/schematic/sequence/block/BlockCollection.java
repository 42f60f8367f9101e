package kea.programs.schematic.sequence.block;

import java.awt.Color;
import java.util.ArrayList;

import kea.programs.schematic.sequence.Key;

/**
 * This class is instantiated with a particular sequence String and an array of Keys.  The sequence and the keys specified must match in the sense that there must be
 * a Key object corresponding to every character found in the sequence.  When this is the case, an array of Block objects can be retrieved.
 */
public class BlockCollection {
	private final ArrayList _array;
	private final String _sequence;
	private final Key[] _keys;
	public BlockCollection(String sequence, Key[] keys) {
		_sequence = sequence;
		_keys = keys;
		_array = new ArrayList();
		char prevCharacter = '%';
		char curCharacter;
		StringBuffer sb = new StringBuffer();
		int x = 0;
		for (int i = 0; i < sequence.length(); i++) {
			curCharacter = sequence.charAt(i);
			if (curCharacter != prevCharacter) {
				if (prevCharacter != '%') {
					addBlock(new Block(prevCharacter, getBlockColor(prevCharacter), x, sb.length()));
				}
				x = x + sb.length();
				sb = new StringBuffer();
				sb.append(curCharacter);
				prevCharacter = curCharacter;
			}
			else {
				sb.append(curCharacter);
			}
		}
		addBlock(new Block(prevCharacter, getBlockColor(prevCharacter), x, sb.length()));
	}
	/**
	 * Returns the Color objects corresponding to the character passed as an argument.
	 *
	 * @return Color objects corresponding to input character.
	 */
	private Color getBlockColor(char character) {
		for (int i = 0; i < _keys.length; i++) {
			if ((_keys[i].getMatcher().reset(String.valueOf(character))).matches()) {
				return _keys[i].getColor();
			}
		}
		throw new IllegalArgumentException("Character '" + character + "' not supported.");
	}
	private void addBlock(Block block) {
		_array.add(block);
	}
	private Block getBlock(int index) {
		return (Block)_array.get(index);
	}
	private int getSize() {
		return _array.size();
	}
	/**
	 * Returns a Block[] array corresponding to input argument values, used to scale the underlying
	 * Block[] array to arbitrary sizes.
	 *
	 * @return scaled Block[] array
	 */
	public Block[] getBlocks(int width, int height) {
		Block[] blocks = new Block[getSize()];
		float widthMultiplier = (float)width / (float)_sequence.length();
		for (int i = 0; i < getSize(); i++) {
			blocks[i] = getBlock(i);
			blocks[i].setX(Math.round(blocks[i].getX() * widthMultiplier));
			blocks[i].setWidth(Math.round(blocks[i].getWidth() * widthMultiplier));
			blocks[i].setHeight(height);
			if ((i != 0)) {
				int diff = blocks[i].getX() - (blocks[i-1].getX() + blocks[i-1].getWidth());
				if (diff > 0) {
					blocks[i-1].setWidth(blocks[i-1].getWidth() + diff);
				}
			}
		}
		return blocks;
	}
}
