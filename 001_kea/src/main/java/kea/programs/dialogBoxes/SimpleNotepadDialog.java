package kea.programs.dialogBoxes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import kea.util.GUIUtils;

/**
 * A notepad: a dialog box holding a text area, in which the user reads and edits notes.
 * {@link #showDialog()} returns {@link DialogResult#Ok} when the user accepts the text and
 * {@link DialogResult#Cancel} otherwise; the text is then read with {@link #getText()}.
 * <code>setBackground</code>, <code>setForeground</code> and <code>setFont</code> style the
 * text area. The dialog is laid out only when shown, so callers may still call
 * <code>setUndecorated</code> after constructing it.
 */
public class SimpleNotepadDialog extends JDialog
{
	private static final String TITLE = "Notepad";

	private final JTextArea _textArea = new JTextArea(20, 50);

	/** Starts as Cancel so closing the window reports Cancel. */
	private DialogResult _dialogResult = DialogResult.Cancel;

	/**
	 * @param owner the frame that owns this dialog.
	 * @param modal true if showDialog should block until the dialog is closed.
	 * @param text the text shown at first.
	 */
	public SimpleNotepadDialog(Frame owner, boolean modal, String text)
	{
		super(owner, TITLE, modal);
		initialise(text);
	}

	/**
	 * @param owner the dialog that owns this dialog.
	 * @param modal true if showDialog should block until the dialog is closed.
	 * @param text the text shown at first.
	 */
	public SimpleNotepadDialog(Dialog owner, boolean modal, String text)
	{
		super(owner, TITLE, modal);
		initialise(text);
	}

	private void initialise(String text)
	{
		_textArea.setText(text);
		_textArea.setLineWrap(true);
		_textArea.setWrapStyleWord(true);
		_textArea.setCaretPosition(0);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(new JButton(new CloseAction("Ok", DialogResult.Ok)));
		buttonPanel.add(new JButton(new CloseAction("Cancel", DialogResult.Cancel)));

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.add(new JScrollPane(_textArea), BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows the dialog and, when modal, waits until the user closes it.
	 * @return Ok if the user accepted the text, otherwise Cancel.
	 */
	public DialogResult showDialog()
	{
		_dialogResult = DialogResult.Cancel;
		pack();
		GUIUtils.setLocationOnceSized(this);
		setVisible(true);
		return _dialogResult;
	}

	/** @return the text in the notepad. */
	public String getText()
	{
		return _textArea.getText();
	}

	public void setBackground(Color colour)
	{
		// JDialog's constructor sets the background before the text area exists.
		if (_textArea == null) super.setBackground(colour);
		else _textArea.setBackground(colour);
	}

	public void setForeground(Color colour)
	{
		// Kept by the dialog too, else showing it hands the default colour and font to the text area.
		super.setForeground(colour);
		_textArea.setForeground(colour);
	}

	public void setFont(Font font)
	{
		super.setFont(font);
		_textArea.setFont(font);
	}

	/** Closes the dialog with the given result. */
	private class CloseAction extends AbstractAction
	{
		private final DialogResult _result;

		public CloseAction(String name, DialogResult result)
		{
			putValue(Action.NAME, name);
			_result = result;
		}

		public void actionPerformed(ActionEvent event)
		{
			_dialogResult = _result;
			dispose();
		}
	}
}
