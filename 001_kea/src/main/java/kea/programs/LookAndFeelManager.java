package kea.programs;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import kea.system.OperatingSystem;
import kea.system.OperatingSystemName;
import kea.system.OperatingSystemType;
import kea.util.GUIUtils;

/**
 * Manages the look and feel of the program.
 */
public class LookAndFeelManager {
	
	private static String _initialLookAndFeel;
	private static Component[] _components;

	/* Private constructor prevents object instantiation. */
	private LookAndFeelManager() {}
	
	/**
	 * Set the look and feel.
	 */
	public static void setLookAndFeel() {
		/* Use the system look and feel, except on Linux and unknown systems,
		   which keep the default look and feel. */
		try {
	        if (	OperatingSystem.getName() != OperatingSystemName.Linux &&
        			OperatingSystem.getName() != OperatingSystemName.Unknown) {
   				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	        }
		}
		catch (Exception e) {
			System.err.println("Couldn't set Look & Feel to that of system.");
		}
	}
	
	/**
	 * Accesses the menu that allows the user to select a given look and feel.
	 * @param kea The top level container that needs updating when the look and feel changes.
	 * @return the appearances sub-menu.	 
	 */
	public static JMenu getAppearancesSubMenu(JFrame kea) {
		_components = new Component[1];
		_components[0] = kea;
		return subMenu();
	}
	
	/**
	 * Generates the menu that allows you to choose different looks and feels.
	 * @return the appearances sub-menu.
	 */
    private static JMenu subMenu() {
		JMenu appearance = new JMenu("Appearance");
		appearance.setToolTipText("Select to alter the program's visual appearance.");
		
		try {
			_initialLookAndFeel = getLookAndFeelDescription(UIManager.getLookAndFeel());
		}
		catch (Exception e) {
			/* The current look and feel is not recognised; report it. */
			System.err.println(e.getMessage());
		}
		
		/* Actions */
		AbstractAction mswindowsLookAndFeel = new AbstractAction() {
			{putValue(Action.NAME, "MS Windows Look & Feel");
			 putValue(Action.SHORT_DESCRIPTION, "Microsoft Windows style look and feel.");}
	        public void actionPerformed(ActionEvent e) {lookAndFeelActionOnActionPerformed(e);}
		};

		/* Menu items. */
		JRadioButtonMenuItem mswindows = new javax.swing.JRadioButtonMenuItem(mswindowsLookAndFeel);
		
		
		/* Actions */
		AbstractAction metalLookAndFeel = new AbstractAction() {
			{putValue(Action.NAME, "Metal Look & Feel"); 
			 putValue(Action.SHORT_DESCRIPTION, "Default Java application look and feel.");}
	        public void actionPerformed(ActionEvent e) {lookAndFeelActionOnActionPerformed(e);}
	    };
		/* Menu items. */
		JRadioButtonMenuItem metal = new javax.swing.JRadioButtonMenuItem(metalLookAndFeel);
		
		/* Actions */
		AbstractAction macLookAndFeel = new AbstractAction() {
			{putValue(Action.NAME, "Mac OS X Look & Feel"); 
			 putValue(Action.SHORT_DESCRIPTION, "Apple Mac look and feel.");}
	        public void actionPerformed(ActionEvent e) {lookAndFeelActionOnActionPerformed(e);}
	    };
		/* Menu items. */
		JRadioButtonMenuItem mac = new javax.swing.JRadioButtonMenuItem(macLookAndFeel);		
		
		/* Actions */
		AbstractAction motifLookAndFeel = new AbstractAction() {
			{putValue(Action.NAME, "Motif Look & Feel");
			 putValue(Action.SHORT_DESCRIPTION, "Unix look and feel.");}
	        public void actionPerformed(ActionEvent e) {lookAndFeelActionOnActionPerformed(e);}
	    };
	    /* Menu items. */
		JRadioButtonMenuItem motif = new javax.swing.JRadioButtonMenuItem(motifLookAndFeel);

		ButtonGroup lookAndFeelsGroup = new ButtonGroup();
		
		OperatingSystemType type = OperatingSystem.getType();
		if (type == OperatingSystemType.Windows) {
			/* Add the MS Windows look and feel if Windows. */
			appearance.add(mswindows);
			lookAndFeelsGroup.add(mswindows);
		}
		else if (type == OperatingSystemType.Mac) {
			/* Add Mac version if Macintosh. */
			appearance.add(mac);
			lookAndFeelsGroup.add(mac);
		}
		
		appearance.add(metal);
		appearance.add(motif);
		
		lookAndFeelsGroup.add(metal);
		lookAndFeelsGroup.add(motif);

		/* Select one of the radio buttons, the one that indicates the current look and feel. */
		GUIUtils.selectRadioButton(lookAndFeelsGroup, _initialLookAndFeel);
		
		return appearance;
	}
    
    /**
     * Executes this action when it is performed.
     * @param e the ActionEvent
     */
    private static void lookAndFeelActionOnActionPerformed(ActionEvent e) {
		String laf = null;
		/* Changes the look and feel. */
		JMenuItem source = (JMenuItem)e.getSource();
		if (source.getActionCommand() == "MS Windows Look & Feel") {
			laf = ProgramInfo.getWindowsLookAndFeelClassName();
		}
		else if (source.getActionCommand() == "Motif Look & Feel") {
			laf = ProgramInfo.getMotifLookAndFeelClassName();
		}
		else if (source.getActionCommand() == "Metal Look & Feel") {
			laf = ProgramInfo.getMetalLookAndFeelClassName();
		}
		else if (source.getActionCommand() == "Mac OS X Look & Feel") {
			laf = ProgramInfo.getMacLookAndFeelClassName();
		}
		
		/* Otherwise, we use the cross-platform look and feel. */
		else {
			laf = UIManager.getCrossPlatformLookAndFeelClassName();
		}
		try{
			UIManager.setLookAndFeel(laf); 
			for (int i=0; i < _components.length; ++i) {
				SwingUtilities.updateComponentTreeUI(_components[i]);
			}
		}
		catch(Exception exc) { 
			System.err.println("Couldn't set Look & Feel.");
		}
	}
    
	/**
	 * Retrieves the name of the user's chosen look and feel.
	 * @return The name of the user's chosen look and feel.
	 */
	private static String getLookAndFeelDescription(LookAndFeel laf) throws Exception {
		String lookAndFeel = null;
		
		/* Get the description of the user's chosen look and feel. */
		if (laf.getID() == "Windows") {
			lookAndFeel = "MS Windows Look & Feel";
		}
		else if (laf.getID() == "Motif") {
			lookAndFeel = "Motif Look & Feel";			
		}
		else if (laf.getID() == "Metal") {
			lookAndFeel = "Metal Look & Feel";		
		}
		else if (laf.getID() == "Aqua") {
			lookAndFeel = "Mac OS X Look & Feel";
		}
		else {
			throw new Exception(laf.getID() + " not recognised as a 'Look and Feel' by this program. ");
		}
		return lookAndFeel;
	}

}
