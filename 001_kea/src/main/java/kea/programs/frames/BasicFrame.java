package kea.programs.frames;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

import kea.programs.LookAndFeelManager;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.system.OperatingSystem;
import kea.system.OperatingSystemName;
import kea.util.GUIUtils;

/**
 * JFrame with basic functionality for use in KEA programs.
 */

public abstract class BasicFrame extends JFrame
  {
    private final static Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
    private final static int SPLASH_SCREEN_DURATION = 1;

    private final String _programName;
    private final String _authorName;
    private final String _programDescription;
    private final String _programVersion;

    private final SplashScreen _splashScreen;
    private boolean _showToolTips;

    private final Action _helpAction;
    private final Action _aboutAction;
    private final Action _exitAction;
    private final Action _showToolTipsAction;

    private final ProgressComponent _progressComponent;
    private final JPanel _mainPanel;
    private JToolBar _toolBar;

    private JMenu _fileMenu;
    private JMenu _optionsMenu;
    private JMenu _helpMenu;

    private final ActionListener _helpActionListener;

    /**
     * Constructor.
     * @param programName   The name of the program to appear in the title bar.
     * @param programDescription    A short description of the program.
     * @param programVersion    The version of the program.
     * @param helpActionListener the instance which is to handle helpset files.
     */

    public BasicFrame(String programName, String authorName, String programDescription, String programVersion, ActionListener helpActionListener)
      {
        this(programName, authorName, programDescription, programVersion, helpActionListener, new Dimension(1024, 768));
      }

    /**
     * Constructor.
     * @param programName   The name of the program to appear in the title bar.
     * @param programDescription    A short description of the program.
     * @param programVersion    The version of the program.
     * @param helpActionListener the instance which is to handle helpset files.
     * @param dimension sets the size of the frame.
     */

    public BasicFrame(String programName, String authorName, String programDescription, String programVersion, ActionListener helpActionListener, Dimension dimension)
      {
        _programName = programName;
        _authorName = authorName;
        _programDescription = programDescription;
        _programVersion = programVersion;
        _helpActionListener = helpActionListener;

        LookAndFeelManager.setLookAndFeel();

        if (OperatingSystem.getName() == OperatingSystemName.MaxOSX)
          {
            System.setProperty("apple.laf.useScreenMenuBar", "true");
            System.setProperty("com.apple.mrj.application.apple.menu.about.name", _programName);
          }

        _splashScreen = new SimpleSplashScreen(SPLASH_SCREEN_DIMENSION, _programName, _programVersion, KeaIcon.LargeProgramIcon.getImageIcon());
          _splashScreen.showSplashScreen(SPLASH_SCREEN_DURATION);

        _showToolTips = true;
        _mainPanel = new JPanel();
        _helpAction = new HelpAction();
        _aboutAction = new AboutAction();

        _showToolTipsAction = new ShowToolTipsAction();
        _exitAction = new ExitAction();
        _progressComponent = new ProgressComponent(false);
          _progressComponent.setBorder(new EmptyBorder(5,5,5,5));

        _fileMenu = new JMenu("File");
        _optionsMenu = new JMenu("Options");
        _helpMenu = new JMenu("Help");

        _toolBar = new JToolBar();

        initialise();

        setSize(dimension);
        GUIUtils.setLocationOnceSized(this);
        setVisible(true);
      }

    /**
     * Initialises objects and components in this object's constructor.
     */

    private void initialise()
      {
        setResizable(true);
        setIconImage(KeaIcon.SmallProgramIcon.getImage());
        ToolTipManager.sharedInstance().setEnabled(_showToolTips);
        this.setJMenuBar(initialiseMenuBar());

        JPanel contentPane = (JPanel) this.getContentPane();
          contentPane.setLayout(new BorderLayout());
          contentPane.add(initialiseToolBar(), BorderLayout.NORTH);
          contentPane.add(_mainPanel, BorderLayout.CENTER);
          contentPane.add(_progressComponent, BorderLayout.SOUTH);

        updateTitleBar(null);
      }

    /**
     * Returns the main panel which makes up this abstract class's interface.
     * @return the main panel which makes up this abstract class's interface.
     */

    public JPanel getMainPanel()
      {
        return _mainPanel;
      }

    /**
     * Returns the progress component.
     * @return the progress component.
     */

    public ProgressComponent getProgressComponent()
      {
        return _progressComponent;
      }

    /**
     * Initialised the menubar.
     * @return the menubar.
     */

    protected JMenuBar initialiseMenuBar()
      {
        JMenuBar menuBar = new JMenuBar();
          menuBar.setBorder(new EmptyBorder(0,0,0,0));

          menuBar.add(_fileMenu);
            _fileMenu.getAccessibleContext().setAccessibleName("File");
            _fileMenu.setMnemonic(KeyEvent.VK_F);

          menuBar.add(_optionsMenu);
            _optionsMenu.getAccessibleContext().setAccessibleName("Options");
            _optionsMenu.setMnemonic(KeyEvent.VK_O);

          menuBar.add(_helpMenu);
            _helpMenu.getAccessibleContext().setAccessibleName("Help");
            _helpMenu.setMnemonic(KeyEvent.VK_H);

            _helpMenu.add(_helpAction);
            _helpMenu.add(_aboutAction);

        return menuBar;
      }

    /**
     * Returns the file menu.
     * @return the file menu.
     */

    public JMenu getFileMenu()
      {
        return _fileMenu;
      }

    /**
     * Returns the options menu.
     * @return the options menu.
     */

    public JMenu getOptionsMenu()
      {
        return _optionsMenu;
      }

    /**
     * Returns the help menu.
     * @return the help menu.
     */

    public JMenu getHelpMenu()
      {
        return _helpMenu;
      }

    /**
     * Sets the file menu.
     */

    public void setFileMenu(JMenu fileMenu)
      {
        replaceMenu(_fileMenu, fileMenu);
        _fileMenu = fileMenu;
      }

    /**
     * Sets the options menu.
     */

    public void setOptionsMenu(JMenu optionsMenu)
      {
        replaceMenu(_optionsMenu, optionsMenu);
        _optionsMenu = optionsMenu;
      }

    /**
     * Sets the help menu.
     */

    public void setHelpMenu(JMenu helpMenu)
      {
        replaceMenu(_helpMenu, helpMenu);
        _helpMenu = helpMenu;
      }

    /**
     * Replaces a menu shown in the menubar with another one at the same position.
     */

    private void replaceMenu(JMenu oldMenu, JMenu newMenu)
      {
        JMenuBar menuBar = getJMenuBar();
        if (menuBar == null)
          {
            return;
          }

        for (int i = 0; i < menuBar.getMenuCount(); i++)
          {
            if (menuBar.getMenu(i) == oldMenu)
              {
                menuBar.remove(i);
                menuBar.add(newMenu, i);
                menuBar.revalidate();
                menuBar.repaint();
                return;
              }
          }
      }

    /**
     * Returns the exit action which is preset.
     * @return the exit action which is preset.
     */

    public Action getExitAction()
      {
        return _exitAction;
      }

    /**
     * Returns the help action which is preset.
     * @return the help action which is preset.
     */

    public Action getHelpAction()
      {
        return _helpAction;
      }

    /**
     * Returns the about action which is preset.
     * @return the about action which is preset.
     */

    public Action getAboutAction()
      {
        return _aboutAction;
      }

    /**
     * Initialises the toolbar.
     * @return the toolbar.
     */

    protected JToolBar initialiseToolBar()
      {
        _toolBar.setOrientation(JToolBar.HORIZONTAL);
        _toolBar.setRollover(true);

        return _toolBar;
      }

    /**
     * Returns the toolbar.
     * @return the toolbar.
     */

    public JToolBar getToolBar()
      {
        return _toolBar;
      }

    /**
     * Updates the title bar with the program name followed by the name of the database file displayed.
     * @param databaseName the name of the file displayed. Can be null.
     */

    protected void updateTitleBar(String databaseName)
      {
        if (databaseName==null)
          {
            this.setTitle(_programName + " - " + _programDescription);
          }
        else
          {
            this.setTitle(_programName + " - " + databaseName);
          }
      }

    /**
     * Process window events, asking for confirmation before exiting the program on a closing event.
     * @param event window event.
     */

    protected void processWindowEvent(WindowEvent event)
      {
        if (event.getID()==WindowEvent.WINDOW_CLOSING)
          {
            int confirm = JOptionPane.showConfirmDialog(BasicFrame.this, "Do you really want to close the program?", "Closing program!", JOptionPane.YES_NO_OPTION);

            if (confirm==JOptionPane.YES_OPTION)
              {
                System.exit(0);
              }
          }
        else
          {
            super.processWindowEvent(event);
          }
      }

    /////////////////////////////////////////////////////////////
    /////////// HelpAction
    ////////////////////////////////////////////////////////////

    private class HelpAction extends AbstractAction
      {
        /**Constructor*/

        public HelpAction()
          {
            putValue(NAME, "Help");
            putValue(SHORT_DESCRIPTION, "Get help on this program.");
            putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_H));
            putValue(SMALL_ICON, KeaIcon.Help.getImageIcon());
          }

        /**
         * Actions to execute when helpset files are requested.
         * @param event
         */

        public void actionPerformed(ActionEvent event)
          {
            if (_helpActionListener==null)
              {
                JOptionPane.showMessageDialog(BasicFrame.this, "<html>Help files not available. Sorry!", "HelpSet Error", JOptionPane.ERROR_MESSAGE);
              }
            else
              {
                _helpActionListener.actionPerformed(event);
              }
          }
      }


    ////////////////////////////////////////////////////////////
    //////// AboutAction
    ///////////////////////////////////////////////////////////

    private class AboutAction extends AbstractAction
      {
        /**Constructor*/

        public  AboutAction()
          {
            putValue(NAME, "About");
            putValue(SHORT_DESCRIPTION, "Basic information about this program.");
            putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
            putValue(SMALL_ICON, KeaIcon.SmallProgramIcon.getImageIcon());
          }

        /**
         * Shows the About Dialog Box when the about menuitem is selected.
         * @param event
         */

        public void actionPerformed(ActionEvent event)
          {
            AboutDialogBox aboutDialogBox = new AboutDialogBox(BasicFrame.this, _splashScreen);
              aboutDialogBox.show();
          }
      }

    ////////////////////////////////////////////////////////////
    //////// Show tool tips
    ///////////////////////////////////////////////////////////

    private class ShowToolTipsAction extends AbstractAction
      {
        /**Constructor*/

        public ShowToolTipsAction()
          {
            putValue(NAME, "Show tool tips");
            putValue(SHORT_DESCRIPTION, "Enable or disable these annoying messages.");
            putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
            putValue(SMALL_ICON, KeaIcon.ShowToolTips.getImageIcon());
          }

        /**
         * Actions to execute when the tool tips are selected.
         * @param event
         */

        public void actionPerformed(ActionEvent event)
          {
            _showToolTips = _showToolTips ? false : true;
            showToolTips(_showToolTips);
          }

        /**
         * Sets the state of the tool tips.
         * @param show whether tool tips should be shown or not.
         */

        private void showToolTips(boolean show)
          {
            ToolTipManager.sharedInstance().setEnabled(show);
          }
      }

    ////////////////////////////////////////////////////
    //////// Exit action
    ////////////////////////////////////////////////////

    private class ExitAction extends AbstractAction
      {
        /**Constructor*/

        public ExitAction()
          {
            putValue(NAME, "Exit");
            putValue(SHORT_DESCRIPTION, "Exit program.");
            putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
            putValue(SMALL_ICON, KeaIcon.Exit.getImageIcon());
            putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK));
          }

        /**
         * Processes the window event close.
         * @param event
         */

        public void actionPerformed(ActionEvent event)
          {
            WindowEvent windowEvent = new WindowEvent(BasicFrame.this, WindowEvent.WINDOW_CLOSING);
              processWindowEvent(windowEvent);
          }
      }
  }
