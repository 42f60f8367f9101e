package kea.programs.splashScreens;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import kea.programs.ProgramInfo;

/**
 * A SplashScreen is usually shown to the user prior to a program showing any UI components.&nbsp;
 * The {@code SplashScreen} is meant to convey important information about the program,
 * such as version number and copyright information.&nbsp; Additionally, the software licence
 * is briefly or completely summarised.&nbsp; Independent developers and open source
 * projects might suffice with a ASCII version of the appropriate {@code General Public Licence}
 * (GPL) text.&nbsp;
 */
public class SimpleSplashScreen extends JWindow implements SplashScreen {
    private int _programDisplayTime;
    private Dimension _dimension;
    private int _padding = ProgramInfo.getPadding();
    private JPanel _mainPanel = (JPanel)getContentPane();
    private String _programName;
    private String _programVersion;
    private String _copyrightInfo = ProgramInfo.getCopyrightStatement();
    private String _licenceInfo = ProgramInfo.getGPLSplashScreenText();
    private String _webAddress = ProgramInfo.getWebAddress();
    private ImageIcon _programIcon;
    private boolean _iconAvailable;
/**
 * Creates a {@code SimpleSplashScreen} without an accompagnying {@link javax.swing.ImageIcon ImageIcon}.
 * Specifically, calls the four-parameter constructor with a {@code null} icon.
 *
 * @param  dimension a {@link java.awt.Dimension Dimension} object that specifies the size of the splash screen.
 * @param  programName the name of the program.
 * @param  programVersion the program version.
 */
public SimpleSplashScreen(Dimension dimension, String programName, String programVersion) {
    this(dimension, programName, programVersion, null);
    _iconAvailable = false;
}
/**
 * Creates a {@code SimpleSplashScreen} with an accompagnying {@link javax.swing.ImageIcon ImageIcon}.
 *
 * @param  dimension a {@link java.awt.Dimension Dimension} object that specifies the size of the splash screen.
 * @param  programName the name of the program.
 * @param  programVersion the program version.
 * @param  icon the program icon.
 */
public SimpleSplashScreen(Dimension dimension, String programName, String programVersion, ImageIcon icon) {
    _dimension = dimension;
    _programName = programName;
    _programVersion = programVersion;
    _programIcon = icon;
    _iconAvailable = true;
    initialiseMainPanel();
    pack();
}
public String getProgramName() {
	return _programName;
}
/**
 * Method renders the JWindow visible for the number of seconds specified in the first parameter and
 * causes a GUI to appear in the centre of the screen.
 *
 * @param programDisplayTime time that particular version of the program should be displayed (in seconds).
 */
public void showSplashScreen(int programDisplayTime) {
    _programDisplayTime = programDisplayTime * 1000;
    final Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((scrSize.width - (int)_dimension.getWidth()) / 2, (scrSize.height - (int)_dimension.getHeight()) / 2);
    setVisible(true);
    try {
        Thread.sleep(_programDisplayTime);
    } catch (Exception ex) {}
    setVisible(false);
}
/**
 * Auxilliary method used to set up the GUI.
 */
private void initialiseMainPanel() {
    _mainPanel.setBackground(Color.WHITE);
    final CompoundBorder compoundBorder = new CompoundBorder(new BevelBorder(BevelBorder.RAISED), new LineBorder(Color.BLACK, 2));
    final CompoundBorder finalCompoundBorder = new CompoundBorder(compoundBorder, new EmptyBorder(_padding, _padding, _padding, _padding));
    _mainPanel.setBorder(finalCompoundBorder);
    _mainPanel.setLayout(new BorderLayout());
    final JLabel programNameLabel = new JLabel();
    final JLabel licenceLabel = new JLabel();
    final JLabel copyrightLabel = new JLabel();
    if (_iconAvailable) {
        programNameLabel.setIcon(_programIcon);
        programNameLabel.setIconTextGap(_padding);
        programNameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
    }
    programNameLabel.setFont(ProgramInfo.getBoldFont());
    licenceLabel.setFont(ProgramInfo.getPlainFont());
    copyrightLabel.setFont(ProgramInfo.getSmallPlainFont());
    programNameLabel.setText(
        "<html><h1>" + _programName + "</h1>" +
        "<b>Version " + _programVersion + "</b>" +
        "</html>"
    );
    programNameLabel.setVerticalAlignment(SwingConstants.TOP);
    copyrightLabel.setText("<html>" + _copyrightInfo + "<p>" + _webAddress + "<p>" + "</html>");
    licenceLabel.setText("<html>" + _licenceInfo + "</html>");
    _mainPanel.add(programNameLabel, BorderLayout.NORTH);
    _mainPanel.add(copyrightLabel, BorderLayout.CENTER);
    _mainPanel.add(licenceLabel, BorderLayout.SOUTH);
    _mainPanel.setPreferredSize(_dimension);
    _mainPanel.setMaximumSize(_dimension);
}
public JPanel getMainPanel() {
	return _mainPanel;
}
}
