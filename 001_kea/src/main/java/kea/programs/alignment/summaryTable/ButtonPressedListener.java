/*
 * Callback with no arguments, called after a panel action has changed record statuses.
 */
package kea.programs.alignment.summaryTable;

public interface ButtonPressedListener {

   void buttonPressed();
   
}
