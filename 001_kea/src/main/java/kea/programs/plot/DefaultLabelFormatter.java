/*
 * Keeps a label's color, visibility and font as plain fields (default black, visible, 12-point
 * Dialog). Setters store values unchecked, and getters return them.
 */
package kea.programs.plot;

import java.awt.Color;
import java.awt.Font;

 class DefaultLabelFormatter 
   implements LabelFormatter {
   
   private Color _color    = Color.BLACK;
   private boolean _visible    = true;
   
   /**
    * Unlike the other fields, the font is protected, so subclasses can read or replace it
    * directly.
    */
   protected Font _font     = new Font("Dialog", Font.PLAIN, 12);
   
   public DefaultLabelFormatter() { }
   
   public void setColor(Color color) {
      _color = color;
   }
   
   public Color getColor() {
      return _color;
   }
   
   public void setVisible(boolean visible) {
     _visible = visible;
   }    
   
   public boolean isVisible() {
     return _visible;
   } 
   
   public void setFont(Font font) {
     _font = font;
   }    
   
   public Font getFont() {
    return _font;
   }  
 
 }
