/*
 * Opens one or more ClustalW files chosen by the user and parses them into the shared database on
 * a background thread. When triggered, the action can first reset the database, then shows a file
 * chooser limited to Clustal files, and hands the selection to a worker thread. The worker parses
 * each file in turn into a fresh ClustalHandler and queues a database reload on the Swing event
 * thread after each one. The `_abortParser` flag is shared by the worker loop, the parser's abort
 * listener and the record-conflict handler; once it is set, no further files are opened.
 */
package kea.programs.dialogBoxes.io.aligned;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import kea.database.Database;
import kea.database.aligned.AlignedSequenceCollection;
import kea.event.AbortListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.ClustalFileFilter;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.programs.dialogBoxes.databaseDialog.DatabaseFileChooser;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;

public class OpenClustalFileAction extends AbstractAction
{
	private final Database _database;
	private final ProgressComponent _progressComponent;
	private final boolean _clearDatabaseWhenNewFileOpened;
	private final Window _owner;
	/**
	 * Reset to false each time a worker thread is created and set to true after a record conflict.
	 * The worker loop and the parser's abort listener both read it.
	 */
	private boolean _abortParser;
	/**
	 * Replaced for every parsed file, so after a multi-file open it holds the last file's handler.
	 * It is null until the first parse starts.
	 */
	private ClustalHandler _handler;

	public OpenClustalFileAction(Window owner,
								 Database database,
								 ProgressComponent component,
								 boolean clearDatabaseWhenNewFileOpened)
	{
		// Defaults to installing the Ctrl+O accelerator.
		this(owner, database, component, clearDatabaseWhenNewFileOpened, true);
	}

    public OpenClustalFileAction(Window owner,
                                 Database database,
                                 ProgressComponent component,
                                 boolean clearDatabaseWhenNewFileOpened,
                                 boolean withAccelerator)
    {
		// Supplies the default name, tooltip and icon for a plain "Open Database" action.
		this(owner,
             database,
             component,
			 clearDatabaseWhenNewFileOpened,
			 withAccelerator,
			 "Open Database",
			 "Open a database file.",
			 KeaIcon.OpenDatabaseFile.getImageIcon());
    }

    public OpenClustalFileAction(Window owner,
                                 Database database,
                                 ProgressComponent component,
                                 boolean     clear,
                                 boolean     accelerator,
                                 String      name,
                                 String      description,
                                 ImageIcon   icon)
	{
		_owner = owner;
		_database = database;
		_progressComponent = component;
		_clearDatabaseWhenNewFileOpened = clear;
		_abortParser = false;

		putValue(Action.NAME, name);
		putValue(Action.SHORT_DESCRIPTION, description);
		putValue(Action.SMALL_ICON, icon);

        // The O mnemonic and the Ctrl+O accelerator are only installed when requested, so a second
        // instance can exist without also claiming the key.
        if(accelerator)
        {
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
            putValue(Action.ACCELERATOR_KEY,
                     KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
        }
	}


	/**
	 * Call only after a parse has begun; before that `_handler` is null and this throws
	 * NullPointerException.
	 */
	public AlignedSequenceCollection getAlignedSequenceCollection()
		throws MissingDataException,
			   AlignmentException
	{
		return _handler.getAlignedSequenceCollection();
	}

	public void actionPerformed(ActionEvent event)
    {
        try
		{
			// The reset runs before the chooser opens, so cancelling the dialog still leaves the
			// database emptied.
			if(_clearDatabaseWhenNewFileOpened)
			{
				_database.reset();
			}

            openDatabase();
		}
        catch(FileTypeException fte)
        {
            // Warn with a "you attempted to load a database with an unrecognised suffix"
            // box.
            JOptionPane.showMessageDialog(_owner,
                                         "You attempted to load a database with an unrecognised suffix",
                                         "File suffix error",
                                         JOptionPane.ERROR_MESSAGE);
            fte.printStackTrace();
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(_owner,
                                         "General Exception Error: " + e.getMessage(),
                                         "Error",
                                         JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
	}

    private void openDatabase()
        throws FileTypeException
    {
		DatabaseFileChooser chooser = new DatabaseFileChooser();
		// Removing the accept-all filter leaves Clustal files as the only selectable type.
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new ClustalFileFilter());
		chooser.setDialogTitle("Open ClustalW file");
		chooser.setMultiSelectionEnabled(true);

		// Blocks until the modal dialog closes. Cancelling or an error returns without parsing
		// anything.
		int result = chooser.showOpenDialog(_owner);

		if(result == JFileChooser.APPROVE_OPTION)
		{
			// The thread starts itself
			new OpenDatabaseThread(chooser.getSelectedDatabaseFiles());
		}
    }

    private void parseAccordingToFileType(DatabaseFile file)
    {
		try
		{
            // A selected file of any other type is skipped without a message.
            if(file.getFileType() == FileType.CLUSTAL)
            {
                parseClustalFile(file);
            }
		}
		catch(RecordConflictException e)
		{
			// A duplicate record discards everything loaded so far. Setting the flag also stops
			// the worker from opening the remaining selected files.
			JOptionPane.showMessageDialog(_owner,
										  "<html>" + e.getMessage() + "<br><br>" +
										  "Only one instance of each record is allowed!" +
										  "</html>",
										  "Record Conflict Exception Error",
										  JOptionPane.ERROR_MESSAGE);
			_database.reset();
			_abortParser = true;
			_owner.repaint();
		}
        catch(FileNotFoundException e)
        {
            // This catch comes before the IOException catch because FileNotFoundException is its
            // subclass and gets its own title.
            JOptionPane.showMessageDialog(_owner,
                                          e.toString(),
										  "File Not Found Exception Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
		{
            JOptionPane.showMessageDialog(_owner,
                                          e.toString(),
										  "IOException Error",
                                          JOptionPane.ERROR_MESSAGE);
		}
        catch(DatabaseParserException e)
        {
            JOptionPane.showMessageDialog(_owner,
                                          e.toString(),
										  "Database Parser Exception Error",
                                          JOptionPane.ERROR_MESSAGE);
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(_owner,
                                          e.toString(),
										  "Exception Error",
                                          JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    private void parseClustalFile(DatabaseFile file)
		throws IOException,
			   FileNotFoundException,
               DatabaseParserException,
			   RecordConflictException,
			   NonIUBCharacterException
    {
		// Each file gets a new handler bound to the shared database, and
		// `getAlignedSequenceCollection` later reads from it.
		_handler = new ClustalHandler(_database, file);

        ClustalFileParserFactory factory=
            ClustalFileParserFactory.newInstance();

        ClustalFileParser parser = factory.newParser();

        // Progress events from the parser go straight to the progress component.
        parser.addProgressListener(_progressComponent);
        // The parser polls this listener and stops when it returns true, which reflects the
        // current `_abortParser` value.
        parser.addAbortListener(new AbortListener()
                                {
                                    public boolean abort()
                                    {
                                        return _abortParser;
                                    }
                                });
        parser.parse(file, _handler);
    }

    private class OpenDatabaseThread extends Thread
	{
        private DatabaseFile[] files;

		public OpenDatabaseThread(DatabaseFile[] files)
		{
            this.files = files;

            // Clears any abort left by an earlier batch so that this batch can run.
            _abortParser = false;

			// The thread starts itself here, so callers only construct it.
			start();
		}

		public void run()
		{
            // Stops before the next file once an abort has been flagged. For example, with three
            // files and a conflict in the second, the third is never parsed.
            for(int i = 0; i < files.length && !_abortParser; ++i)
            {
                DatabaseFile file = files[i];

                // The timer restarts for every file, so the elapsed time shown is per file.
                _progressComponent.resetTimer();

                parseAccordingToFileType(file);

                // The reload is queued on the event thread after every file, including one whose
                // parse failed.
                SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   _database.reload();
                                               }
                                           });
			}

			// Runs once all files are done or the loop has ended early.
			_progressComponent.reset();

		}
	}
}
