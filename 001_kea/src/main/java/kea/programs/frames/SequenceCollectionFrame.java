package kea.programs.frames;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;

import kea.database.SequenceCollection;
import kea.event.CloseFileListener;
import kea.event.OpenFileListener;
import kea.exceptions.MissingDataException;
import kea.io.ClustalFileFilter;
import kea.io.FastaFileFilter;
import kea.io.GenBankFileFilter;
import kea.programs.dialogBoxes.io.OpenFileAction;
import kea.programs.icons.KeaIcon;
import kea.programs.table.sequence.Column;
import kea.programs.table.sequence.SequenceCollectionTable;
import kea.programs.table.sequence.SequenceCollectionTableFactory;

/**
 * Abstract class for creating programs which use a SequenceCollection.
 */

public abstract class SequenceCollectionFrame extends BasicFrame
  {
    private OpenFileAction _openFileAction;
    private Action _closeFileAction;

    private SequenceCollectionTable _sct;
    private JPanel _mainPanel;
    private JToolBar _toolbar;

    private OpenFileListener _openFileListener;
    private CloseFileListener _closeFileListener;

    private JSplitPane _splitPane;
    private final Column[] _columns;

    /**
     * Constructor.
     * @param programName   The name of the program to appear in the title bar.
     * @param programDescription    A short description of the program.
     * @param programVersion    The version of the program.
     * @param helpActionListener the instance which is to handle helpset files.
     * @param columns   an array of column indices, defining the columns to display in the table.
     */

    public SequenceCollectionFrame(String programName, String authorName, String programDescription, String programVersion, ActionListener helpActionListener, Column[] columns)
      {
        super(programName, authorName, programDescription, programVersion, helpActionListener);

        _columns = columns;

        initialise();
      }

    /**
     * Constructor.
     * @param programName   The name of the program to appear in the title bar.
     * @param programDescription    A short description of the program.
     * @param programVersion    The version of the program.
     * @param helpActionListener the instance which is to handle helpset files.
     * @param dimension Frame dimension.
     * @param columns   an array of column indices, defining the columns to display in the table.
     */

    public SequenceCollectionFrame(String programName, String authorName, String programDescription, String programVersion, ActionListener helpActionListener, Dimension dimension, Column[] columns)
      {
        super(programName, authorName, programDescription, programVersion, helpActionListener, dimension);

        _columns = columns;

        initialise();
      }

    /**
     * Adds a listener to process an openfileaction.
     * @param listener to process an openfileaction.
     */

    public void addOpenFileListener(OpenFileListener listener)
      {
        _openFileListener = listener;
      }

    /**
     * Adds a listener to process a closefileaction.
     * @param listener to process a closefileaction.
     */

    public void addCloseFileListener(CloseFileListener listener)
      {
        _closeFileListener = listener;
      }

    /**
     * Returns the action to open sequence files.
     * @return the action to open sequence files.
     */

    public Action getOpenFileAction()
      {
        return _openFileAction;
      }

    /**
     * Returns the action to close sequence files.
     * @return the action to close sequence files.
     */

    public Action getCloseFileAction()
      {
        return _closeFileAction;
      }

    /**
     * Returns the select action to select/deselect sequences.
     * @return the select action to select/deselect sequences.
     */

    public Action getSelectAction()
      {
        return _sct.getSelectAction();
      }

    /**
     * Returns the select action to select all sequences.
     * @return the select action to select all sequences.
     */

    public Action getSelectAllAction()
      {
        return _sct.getSelectAllAction();
      }

    /**
     * Returns the action to deselect all sequences.
     * @return the action to deselect all sequences.
     */

    public Action getCancelAllAction()
      {
        return _sct.getCancelAllAction();
      }

    /**
     * Returns the SequenceCollection displayed by this JTable.
     * @return the SequenceCollection object.
     */

    public SequenceCollection getSequenceCollection()
      {
        return _sct.getSequenceCollection();
      }

    /**
     * Sets the SequenceCollection to be displayed by this JTable.
     * @param sequenceCollection A SequeneCollection object.
     */

    public void setSequenceCollection(SequenceCollection sequenceCollection)
      {
        _sct.setSequenceCollection(sequenceCollection);
      }

    /**
     * Returns the SequenceCollectionTable used by this class.
     * @return the SequenceCollectionTable.
     */

    public SequenceCollectionTable getSequenceCollectionTable()
      {
        return _sct;
      }

    /**
     * Updates the display of the instance.
     */

    protected void updateDisplay()
      {
        _sct.updateDisplay();
      }

    /**
     * Returns the main panel of the display.
     * @return the panel below the splitpane where the user can add additional gui items.
     */

    public JPanel getMainPanel()
      {
        return _mainPanel;
      }

    /**
     * Returns the toolbar created by this abstract class.
     * @return tollbar.
     */

     public JToolBar getToolBar()
      {
        return _toolbar;
      }

    /**
     * Returns the splitpane separating the table and the components added by the user.
     * @return the splitpane.
     */

     public JSplitPane getSplitPane()
      {
        return _splitPane;
      }

    /**
     * Initialises objects and components in this object's constructor.
     */

    private void initialise()
      {
        FileFilter[] fileFilters = {new ClustalFileFilter(), new GenBankFileFilter(), new FastaFileFilter()};

        _openFileAction = new OpenFileAction(this, this.getProgressComponent(),  fileFilters, true, new MyOpenFileListener());
        _closeFileAction = new CloseFileAction();
        _closeFileAction.setEnabled(false);

        JMenu fileMenu = getFileMenu();
          fileMenu.add(_openFileAction);
          fileMenu.add(_closeFileAction);
          fileMenu.addSeparator();
          fileMenu.add(getExitAction());

        _toolbar = super.getToolBar();
          _toolbar.add(_openFileAction);
          _toolbar.add(_closeFileAction);

        JPanel mainPanel = super.getMainPanel();
          mainPanel.setLayout(new BorderLayout());

        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
          _splitPane.setDividerSize(10);
          _splitPane.setDividerLocation(465);
          _splitPane.setOneTouchExpandable(true);
          _splitPane.setBorder(new EmptyBorder(0, 0, 0, 0));
          mainPanel.add(_splitPane, BorderLayout.CENTER);

        _sct = SequenceCollectionTableFactory.create(_columns);
          _splitPane.setTopComponent(_sct);

        _mainPanel = new JPanel();
          _splitPane.setBottomComponent(_mainPanel);
      }

    /////////////////////////////////////////////////
    /////// Close file action
    /////////////////////////////////////////////////

    private class CloseFileAction extends AbstractAction
      {
        /**Constructor*/

        public CloseFileAction()
          {
            putValue(NAME, "Close Sequence File");
            putValue(SHORT_DESCRIPTION, "Close current sequence file.");
            putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
            putValue(SMALL_ICON, KeaIcon.CloseFile.getImageIcon());
          }

        /**
         * Closes the current sequence file.
         * @param event
         */

        public void actionPerformed(ActionEvent event)
          {
            SequenceCollectionFrame.this.updateTitleBar(null);
            _sct.clearDisplay();
            setEnabled(false);

            if (_closeFileListener!=null)
              {
                _closeFileListener.closeFileAction();
              }
          }
      }

    ///////////////////////////////////////////////////////
    ///////// MyOpenFileListener
    /////////////////////////////////////////////////////

    private class MyOpenFileListener implements OpenFileListener
      {
        public void openFileAction()
          {
            SequenceCollection sequenceCollection = null;

            try
              {
                sequenceCollection = _openFileAction.getSequenceCollection();
                _sct.clearDisplay();
                _sct.setSequenceCollection(sequenceCollection);
                _closeFileAction.setEnabled(true);
              }
            catch (MissingDataException e)
              {
                JOptionPane.showMessageDialog(SequenceCollectionFrame.this, e.getMessage(), "Missing Data Exception", JOptionPane.ERROR_MESSAGE);
                return;
              }

            try
              {
                updateTitleBar(_openFileAction.getDatabaseFile().getName());
              }
            catch (IOException e)
              {
                JOptionPane.showMessageDialog(SequenceCollectionFrame.this, e.getMessage(), "Input Exception", JOptionPane.ERROR_MESSAGE);
              }

            if (_openFileListener!=null)
              {
                _openFileListener.openFileAction();
              }
          }
      }
  }
