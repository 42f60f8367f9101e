/*
 * File chooser that returns selections as DatabaseFile objects, with the format chosen from the
 * file name's suffix. .phylo, .gb, .fas and .aln map to the RDP phylo, GenBank, FASTA and Clustal
 * types.
 */
package kea.programs.database;

import java.io.File;

import javax.swing.JFileChooser;

import kea.exceptions.FileTypeException;
import kea.io.DatabaseFile;
import kea.io.FileType;

public class DatabaseFileChooser extends JFileChooser {
    public DatabaseFile getSelectedDatabaseFile() throws FileTypeException {
        return constructDatabaseFile(getSelectedFile());
    }

    /**
     * With an empty selection an empty array is returned; the first file with an unknown suffix
     * aborts the whole call.
     */
    public DatabaseFile[] getSelectedDatabaseFiles() throws FileTypeException {
        File[] files = getSelectedFiles();

        DatabaseFile[] databaseFiles = new DatabaseFile[files.length];

        for (int i = 0; i < files.length; ++i) {
            databaseFiles[i] = constructDatabaseFile(files[i]);
        }

        return databaseFiles;
    }

    private DatabaseFile constructDatabaseFile(File file) throws FileTypeException {
        DatabaseFile databaseFile = new DatabaseFile(file);

        // Only all-lowercase or all-uppercase suffixes match, so "x.fas" and "x.FAS" pass while
        // "x.Fas" throws FileTypeException.
        if (databaseFile.getName().endsWith(".phylo") || databaseFile.getName().endsWith(".PHYLO")) {
            databaseFile.setFileType(FileType.RDP_PHYLO);
        } else if (databaseFile.getName().endsWith(".gb") || databaseFile.getName().endsWith(".GB")) {
            databaseFile.setFileType(FileType.GENBANK);
        } else if (databaseFile.getName().endsWith(".fas") || databaseFile.getName().endsWith(".FAS")) {
            databaseFile.setFileType(FileType.FASTA);
        } else if (databaseFile.getName().endsWith(".aln") || databaseFile.getName().endsWith(".ALN")) {
            databaseFile.setFileType(FileType.CLUSTAL);
        } else {
            throw new FileTypeException("Unrecognised file suffix");
        }

        return databaseFile;
    }
}
