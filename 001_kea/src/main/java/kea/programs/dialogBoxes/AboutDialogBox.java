package kea.programs.dialogBoxes;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import kea.programs.splashScreens.SplashScreen;
import kea.util.GUIUtils;

/**
 * The About box of a program: a modal dialog showing what the splash screen kept from start-up
 * (program name, version, copyright and licence), closed with OK.
 */
public class AboutDialogBox extends JDialog
{
	/**
	 * @param owner the program's main frame.
	 * @param splashScreen the splash screen shown when the program started.
	 */
	public AboutDialogBox(Frame owner, SplashScreen splashScreen)
	{
		super(owner, "About " + splashScreen.getProgramName(), true);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(new JButton(new OkAction()));

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(splashScreen.getMainPanel(), BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		GUIUtils.setLocationOnceSized(this);
	}

	/** Closes the About box. */
	private class OkAction extends AbstractAction
	{
		public OkAction()
		{
			putValue(Action.NAME, "OK");
		}

		public void actionPerformed(ActionEvent event)
		{
			dispose();
		}
	}
}
