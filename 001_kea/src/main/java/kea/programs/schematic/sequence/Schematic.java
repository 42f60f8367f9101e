package kea.programs.schematic.sequence;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import kea.programs.schematic.sequence.block.Block;
import kea.programs.schematic.sequence.block.BlockCollection;

/**
 * Schematic class is used to draw schematics using the schematic library.
 */
public class Schematic extends JPanel {
    private String _sequence;
    private Key[] _keys;

    /**
     * Constructor of this class.
     */
    public Schematic(){
        this(null, null);
    }

    /**
     * Constructor of this class.
     *
     * @param sequence the String to display.
     * @param keys     an array of keys to determine how to display the given String.
     */
    public Schematic(String sequence, Key[] keys){
        updateDisplay(sequence, keys);
    }

    /**
     * Updates the display to contain the given String, organised/matched by the given array of Keys.
     *
     * @param sequence to display.
     * @param keys     to organise/match the given String.
     */
    public void updateDisplay(String sequence, Key[] keys){
        _sequence = sequence;
        _keys = keys;
        updateUI();
    }

    /**
     * @return the String associated with this class, or null.
     */
    public String getSequence(){
        return _sequence;
    }

    /**
     * @return the Keys associated with this class, or null.
     */
    public Key[] getKeys(){
        return _keys;
    }

    /**
     * Overrides the default method to paint this component correctly while respecting the schematic library.
     */
    protected void paintComponent(Graphics graphics){
        super.paintComponent(graphics);
        drawSchematicWithBoxes((Graphics2D) graphics);
    }

    /**
     * This method paints this Schematic as it is intended, with given Keys being drawn in boxes.
     *
     * @param g the Graphics2D to draw on.
     */
    private void drawSchematicWithBoxes(Graphics2D g){
        g.setPaint(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (_sequence == null){
            return;
        }
        Block[] blocks = new BlockCollection(_sequence, _keys).getBlocks(getWidth(), getHeight());
        for (int i = 0; i < blocks.length; i++){
            blocks[i].drawBlock(g);
        }
    }

    /**
     * Returns the Color of the given character.
     *
     * @param character to determine what kind of shape it should be displayed as.
     *
     * @return the Color to display the given character.
     *
     * @throws IllegalArgumentException if there is no color associated with the given character.
     */
    private Color getColor(char character){
        String characters = String.valueOf(character);
        for (int i = 0; i < _keys.length; i++){
            if (_keys[i].getMatcher().reset(characters).matches()){
                return _keys[i].getColor();
            }
        }
        throw new IllegalArgumentException(new StringBuffer().append("No colour can be found for character '").append(character).append("'.").toString());
    }
}
