/*
 * Wraps JFileChooser so that the chosen file or files come back as DatabaseFile objects whose file
 * type is set from the name's suffix. Both getters go through constructDatabaseFile, so an
 * unrecognised suffix throws FileTypeException.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.io.File;

import javax.swing.JFileChooser;

import kea.exceptions.FileTypeException;
import kea.io.DatabaseFile;
import kea.io.FileType;

public class DatabaseFileChooser extends JFileChooser
{
    public DatabaseFileChooser()
    {
    }

    public DatabaseFile getSelectedDatabaseFile() throws FileTypeException
    {
        File file = getSelectedFile();
        DatabaseFile databaseFile = constructDatabaseFile(file);
        return databaseFile;
    }

    public DatabaseFile[] getSelectedDatabaseFiles() throws FileTypeException
    {
        File[] files = getSelectedFiles();
        DatabaseFile[] databaseFiles = new DatabaseFile[files.length];
        // The first file with an unknown suffix throws out of the loop, so no partial array is
        // returned.
        for (int i = 0; i < files.length; i++)
            databaseFiles[i] = constructDatabaseFile(files[i]);
        return databaseFiles;
    }

    private DatabaseFile constructDatabaseFile(File file) throws FileTypeException
    {
        DatabaseFile databaseFile = new DatabaseFile(file);
        // The suffix test is case-insensitive, so "tree.PHYLO" and "tree.phylo" both map to
        // RDP_PHYLO. The checks run in order and the first match wins.
        if (databaseFile.getName().toLowerCase().endsWith(".phylo"))
            databaseFile.setFileType(FileType.RDP_PHYLO);
        else if (databaseFile.getName().toLowerCase().endsWith(".gb"))
            databaseFile.setFileType(FileType.GENBANK);
        else if (databaseFile.getName().toLowerCase().endsWith(".fas"))
            databaseFile.setFileType(FileType.FASTA);
        else if (databaseFile.getName().toLowerCase().endsWith("." + FileType.CLUSTAL.toString()))
            databaseFile.setFileType(FileType.CLUSTAL);
        else
            throw new FileTypeException("Unrecognised file suffix");
        return databaseFile;
    }
}
