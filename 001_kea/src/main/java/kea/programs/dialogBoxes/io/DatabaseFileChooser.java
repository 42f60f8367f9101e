/*
 * Extends the standard Swing file chooser so that chosen files come back as DatabaseFile objects
 * whose file type is set from the name's suffix. Both public getters pass each File through the
 * same suffix check, which throws FileTypeException for an unknown suffix.
 */
package kea.programs.dialogBoxes.io;

import java.io.File;

import javax.swing.JFileChooser;

import kea.exceptions.FileTypeException;
import kea.io.DatabaseFile;
import kea.io.FileType;

/**
 * A special type of <code>JFileChooser</code> for selecting a file to open
 * or save a database to.
 */
public class DatabaseFileChooser extends JFileChooser {

    /**
     * Constructor creating a new database file chooser.
     */
    public DatabaseFileChooser() {
    } // constructor DatabaseFileChooser()

    /**
     * Returns the selected file as a DatabaseFile
     */
    public DatabaseFile getSelectedDatabaseFile()
            throws FileTypeException {
        final DatabaseFile databaseFile = constructDatabaseFile(getSelectedFile());
        return databaseFile;
    }

    /**
     * Returns the selected files as DatabaseFiles
     */
    public DatabaseFile[] getSelectedDatabaseFiles()
            throws FileTypeException {
        // With multi-selection every chosen file must have a known suffix; one bad name throws and
        // no array is returned. An empty selection gives an empty array.
        final File[] selectedFiles = getSelectedFiles();
        final DatabaseFile[] dbFiles = new DatabaseFile[selectedFiles.length];
        for (int i = 0; i < selectedFiles.length; i++) {
            dbFiles[i] = constructDatabaseFile(selectedFiles[i]);
        }
        return dbFiles;
    }

    private DatabaseFile constructDatabaseFile(File file) throws FileTypeException {
        final DatabaseFile databaseFile = new DatabaseFile(file);

        // Only all-lower or all-upper suffixes match: "data.fas" and "data.FAS" both become FASTA,
        // but "data.Fas" falls through to the else branch and throws.
        if (databaseFile.getName().endsWith(".phylo") ||
                databaseFile.getName().endsWith(".PHYLO"))
            databaseFile.setFileType(FileType.RDP_PHYLO);
        else if (databaseFile.getName().endsWith(".gb") ||
                databaseFile.getName().endsWith(".GB"))
            databaseFile.setFileType(FileType.GENBANK);
        else if (databaseFile.getName().endsWith(".fas") ||
                databaseFile.getName().endsWith(".FAS"))
            databaseFile.setFileType(FileType.FASTA);
        else if (databaseFile.getName().endsWith(".aln") ||
                databaseFile.getName().endsWith(".ALN"))
            databaseFile.setFileType(FileType.CLUSTAL);
        else
            throw new FileTypeException("Unrecognised file suffix");
        return databaseFile;
    }
    
} // class DatabaseFileChooser
