/*
 * Declares getter and setter pairs for a label's color, visibility and font, and
 * DefaultLabelFormatter implements it.
 */
package kea.programs.plot;

import java.awt.Color;
import java.awt.Font;

 public interface LabelFormatter {
 
   public void setColor(Color color);
   
   public Color getColor();
   
   public void setVisible(boolean visible);
   
   public boolean isVisible();
   
   public void setFont(Font font);
   
   public Font getFont();     

 }
