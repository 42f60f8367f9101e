/*
 * Callback that receives the opened file's name, or null when the file is closed.
 */
package kea.programs.alignment.displayFile;

public interface UpdateTitleBarListener {
    
    public void titleBarChange(String fileName);
    
}
