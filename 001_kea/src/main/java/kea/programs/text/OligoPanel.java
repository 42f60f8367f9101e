package kea.programs.text;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import kea.database.OligoRecord;
import kea.exceptions.IllegalSequenceException;
import kea.programs.icons.KeaIcon;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.Orientation;
import kea.util.GUIUtils;

/**
 * This panel contains a text field for entering an oligonucleotide and radio buttons for its orientation. It exposes the field's actions for cut, copy, paste etc.
 * 
 */
public class OligoPanel extends JPanel {

	// Attributes
	private Action _senseAction;
	private Action _antisenseAction;
	private Action _clearOligoAction;
	private final OligoField _oligoField = new OligoField();
	private ButtonGroup _orientationButtonGroup;
	private final String _textFieldLabel;
	private final boolean _showClearButton;

	// Operations
	/**
	 * Setup an empty panel.
	 */
	public OligoPanel() {
		this("", Orientation.SENSE, "Enter Oligonucleotide (5' - 3')", true);
	}

	/**
	 * Set the oligo and orientation directly
	 */
	public OligoPanel(String sequence, Orientation senseOrAntisense, String textFieldLabel, boolean showClearButton) {
		// setup the oligo and orientation
		_oligoField.setOligo(NucleicAcidFactory.createOligonucleotide(sequence));
		_oligoField.setOrientation(senseOrAntisense);
		_textFieldLabel = textFieldLabel;
		_showClearButton = showClearButton;

		// setup actions required for oligo text field and it's panels
		_senseAction = new SenseAction();
		_antisenseAction = new AntisenseAction();
		_clearOligoAction = new ClearOligoAction();

		// setup the display
		initialise();
	}
	
	public void setNotes(String notes) {
		_oligoField.setNotes(notes);
	}
	
	public String getNotes() {
		return _oligoField.getNotes();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getOpenAction() {
		return _oligoField.getOpenAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getSaveAction() {
		return _oligoField.getSaveAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getSaveAsAction() {
		return _oligoField.getSaveAsAction();
	}

	/**
	 * Exposes the underlying oligo record (which allows access to the actions that may occur)
	 */
	public OligoRecord getOligoRecord() {
		return _oligoField;
	}
	
	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public JMenu getEditMenu() {
		return _oligoField.getEditMenu();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getUndoAction() {
		return _oligoField.getUndoAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getRedoAction() {
		return _oligoField.getRedoAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getCutAction() {
		return _oligoField.getCutAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getCopyAction() {
		return _oligoField.getCopyAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getPasteAction() {
		return _oligoField.getPasteAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getDeleteAction() {
		return _oligoField.getDeleteAction();
	}

	/**
	 * Use this method to allow this records actions to update programs menu/tool bars
	 */
	public Action getSelectAllAction() {
		return _oligoField.getSelectAllAction();
	}

	/**
	 * Use this method to allow this panel's clear action to update programs menu/tool bars
	 */
	public Action getClearAction() {
		return _clearOligoAction;
	}

	/**
	 * Returns true if the oligo is empty. 
	 */
	public boolean isEmpty() {
		return _oligoField.isEmpty();
	}

	/**
	 * Sets the editable state/enabled state of this panel and it's components.
	 */
	public void setEnabled(boolean enable) {
		_oligoField.setEnabled(enable);
		_clearOligoAction.setEnabled(enable);
		_senseAction.setEnabled(enable);
		_antisenseAction.setEnabled(enable);
		super.setEnabled(enable);
	}

	/**
	 * Setup the gui components
	 */
	private void initialise() {
		// lower panel
		setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("")));
		setLayout(new BorderLayout());

		// oligo panel
		JPanel centerPanel = new JPanel(new GridLayout());
		add(centerPanel, BorderLayout.CENTER);
		JPanel eastPanel = new JPanel(new BorderLayout());
		add(eastPanel, BorderLayout.EAST);

		// oligo text field setup
		centerPanel.setBorder(new TitledBorder(_textFieldLabel));
		centerPanel.add(_oligoField);
		
		// orientation panel
		JPanel orientationPanel = new JPanel(new GridLayout(2, 1));
		orientationPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
		eastPanel.add(orientationPanel, BorderLayout.WEST);

		// add radio buttons for oligo orientation
		JRadioButton senseButton = new JRadioButton(_senseAction);
		orientationPanel.add(senseButton);

		JRadioButton antisenseButton = new JRadioButton(_antisenseAction);
		orientationPanel.add(antisenseButton);

		_orientationButtonGroup = new ButtonGroup();
		_orientationButtonGroup.add(senseButton);
		_orientationButtonGroup.add(antisenseButton);

		// select the relevant radio button
		GUIUtils.selectRadioButton(_orientationButtonGroup, _oligoField.getOrientation().toString());
		
		// clear oligo panel
		JPanel clearPanel = new JPanel(new GridLayout());
		clearPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		eastPanel.add(clearPanel);

		// add button to clear the oligo
		JButton button = new JButton(_clearOligoAction);
		if(_showClearButton) {
			clearPanel.add(button, BorderLayout.EAST);
		}
	}

	/**
	 * Checks that the oligo is ok and is long enough.
	 */
	public boolean oligoOk(Window w, int minimumLength, NucleicAcidType expectedType, boolean allowAmbiguous) {
		OligoRecord record = _oligoField;

		// 'object' is empty
		if(record.isEmpty()) {
			JOptionPane.showMessageDialog(w, "No oligonucleotide has been entered!", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// 'object' contains illegal characters
		if(record.getOligo().containsIllegalBases(allowAmbiguous) ) {
			JOptionPane.showMessageDialog(w, "Oligonucleotide contains non IUB characters. ", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// 'object' is too short
		if(record.getOligo().getLength() < minimumLength) {
			JOptionPane.showMessageDialog(w, "Oligonucleotide is too short.", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// sequence contains both T and U bases
		if(record.getOligo().containsTAndUBases()) {
			JOptionPane.showMessageDialog(w, "Oligonucleotide contains both T and U bases.", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(expectedType!=NucleicAcidType.Unknown) {			
			if(getNucleicAcidType()==NucleicAcidType.DNA && expectedType==NucleicAcidType.RNA) {
				JOptionPane.showMessageDialog(w, "DNA has been entered when RNA was expected!", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if(getNucleicAcidType()==NucleicAcidType.RNA && expectedType==NucleicAcidType.DNA) {
				JOptionPane.showMessageDialog(w, "RNA has been entered when DNA was expected!", "Oligonucleotide Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		
		return true;
	}

	private NucleicAcidType getNucleicAcidType() {
		NucleicAcidType type = null;
		try {			
			type = NucleicAcidType.identifyType(_oligoField.getOligo());
		} catch (IllegalSequenceException e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
		return type;
	}
	
	// Utility classes
	private class AntisenseAction extends AbstractAction {
		/**
		 * Default constructor allows setting of action name.
		 */
		public AntisenseAction() {
			putValue(Action.NAME, Orientation.ANTISENSE.toString());
		}
		
		/**
		 * Performs the action.
		 */
		public void actionPerformed(ActionEvent e) {
			if(((JRadioButton) e.getSource()).isSelected()) {
				_oligoField.setOrientation(Orientation.ANTISENSE);
			}
			else {
				_oligoField.setOrientation(Orientation.SENSE);
			}
		}
	}

	private class SenseAction extends AbstractAction {
		/**
		 * Default constructor allows setting of action name.
		 */
		public SenseAction() {
			putValue(Action.NAME, Orientation.SENSE.toString());
		}
		
		/**
		 * Performs the action.
		 */
		public void actionPerformed(ActionEvent e) {
			if(((JRadioButton) e.getSource()).isSelected()) {
				_oligoField.setOrientation(Orientation.SENSE);
			}
			else {
				_oligoField.setOrientation(Orientation.ANTISENSE);
			}
		}
	}

	private class ClearOligoAction extends AbstractAction {
		/**
		 * Default constructor allows setting of action icon and name.
		 */
		public ClearOligoAction() {
			// Store action properties
			putValue(Action.NAME, "Clear Oligonucleotide");
			putValue(Action.SHORT_DESCRIPTION, "Clear oligonucleotide text box.");
			putValue(Action.SMALL_ICON, KeaIcon.Reset.getImageIcon());
		}

		/**
		 * Performs the action.
		 */
		public void actionPerformed(ActionEvent e) {
			_oligoField.reset();
			GUIUtils.selectRadioButton(_orientationButtonGroup, _oligoField.getOrientation().toString());
		}
	}
}
