/*
 * Builds a Swing panel that wraps one sequence text field in a titled, scrollable area with an
 * optional clear button beneath it, and exposes the field's file, edit and undo actions so a host
 * window can place them in its own menus. The constructors store the label and button settings and
 * then build the components. After that, queries such as length, degeneracy and GC content all
 * read the field's current sequence. sequenceOk runs a fixed chain of checks, shows an error
 * dialog for the first one that fails and returns the outcome, while the highlight calls pass
 * straight through to the field.
 */
package kea.programs.text;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import kea.exceptions.IllegalSequenceException;
import kea.programs.icons.KeaIcon;
import kea.sequences.nucleicAcid.GCContentCalculator;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.sequences.nucleicAcid.position.PositionKey;
import kea.sequences.nucleicAcid.search.SearchOutcomeCollection;

public class SequencePanel extends JPanel {

  private static final String DEFAULT_CLEAR_BUTTON_TEXT = "Clear Sequence";
  private static final String DEFAULT_CLEAR_BUTTON_TOOL_TIP_TEXT = "Clear sequence text box.";

  private SequenceField _sequenceField;

  private Action _clearSequenceAction;

  private final String _textFieldLabel;
  private final boolean _showClearButton;

  private final String _clearButtonText;
  private final String _clearButtonToolTipText;

  public SequencePanel() {
    this("Enter sequence (5'-3')", true, DEFAULT_CLEAR_BUTTON_TEXT,
            DEFAULT_CLEAR_BUTTON_TOOL_TIP_TEXT);
  }

  public SequencePanel(
          final String textFieldLabel,
          final boolean showClearButton) {
    this(textFieldLabel, showClearButton, DEFAULT_CLEAR_BUTTON_TEXT,
            DEFAULT_CLEAR_BUTTON_TOOL_TIP_TEXT);
  }

  /**
   * Fields are assigned before initialise() because the clear action built there reads the button
   * text and tool tip when it is constructed.
   */
  public SequencePanel(
          final String textFieldLabel,
          final boolean showClearButton,
          final String clearButtonText,
          final String clearButtonToolTipText) {
    _textFieldLabel = textFieldLabel;
    _showClearButton = showClearButton;
    _clearButtonText = clearButtonText;
    _clearButtonToolTipText = clearButtonToolTipText;
    initialise();
  }

  /**
   * Disables the field and the clear action as well as the panel, so the clear button and any menu
   * item bound to the same action follow the panel's state.
   */
  public void setEnabled(boolean enabled) {
    _sequenceField.setEnabled(enabled);
    _clearSequenceAction.setEnabled(enabled);
    super.setEnabled(enabled);
  }

  public Action getOpenAction() {
    return _sequenceField.getOpenAction();
  }

  public Action getSaveAction() {
    return _sequenceField.getSaveAction();
  }

  public Action getSaveAsAction() {
    return _sequenceField.getSaveAsAction();
  }

  /**
   * Hands back the field object itself, so callers that set or read the sequence through the
   * record change or see exactly what the panel shows.
   */
  public SequenceRecord getSequenceRecord() {
    return _sequenceField;
  }

  public JMenu getEditMenu() {
    return _sequenceField.getEditMenu();
  }

  public Action getUndoAction() {
    return _sequenceField.getUndoAction();
  }

  public Action getRedoAction() {
    return _sequenceField.getRedoAction();
  }

  public Action getCutAction() {
    return _sequenceField.getCutAction();
  }

  public Action getCopyAction() {
    return _sequenceField.getCopyAction();
  }

  public Action getPasteAction() {
    return _sequenceField.getPasteAction();
  }

  public Action getDeleteAction() {
    return _sequenceField.getDeleteAction();
  }

  public Action getSelectAllAction() {
    return _sequenceField.getSelectAllAction();
  }

  public Action getClearAction() {
    return _clearSequenceAction;
  }

  public boolean isEmpty() {
    return _sequenceField.isEmpty();
  }

  private void initialise() {

    setLayout(new BorderLayout());

    JPanel fieldPanel = new JPanel(new GridLayout());
    add(fieldPanel, BorderLayout.CENTER);
    fieldPanel.setBorder(new TitledBorder(_textFieldLabel));

    _sequenceField = new SequenceField();

    fieldPanel.add(new JScrollPane(_sequenceField));

    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    add(buttonPanel, BorderLayout.SOUTH);

    // The action is created even when no button shows it, so getClearAction and setEnabled always
    // have an action to work with.
    _clearSequenceAction = new ClearSequenceAction();

    if (_showClearButton) {
      buttonPanel.add(new JButton(_clearSequenceAction));
    }

  }

  public int getLength() {
    return _sequenceField.getSequence(false).getLength();
  }

  public int getDegenerateBaseCount() {
    return SequenceUtil.countDegenerateBases(_sequenceField.getSequence(false).getSequenceString());
  }

  /**
   * Casts the count to double before dividing so the ratio is not truncated; for example 3
   * degenerate bases in a length of 60 gives 3.0 / 60 * 100 = 5.0.
   */
  public double getPercentDegeneracy() {
    return (double) getDegenerateBaseCount() / getLength() * 100;
  }

  /**
   * Relies on the returned sequence also implementing GCContentCalculator; otherwise the cast
   * throws ClassCastException.
   */
  public double getPercentGCContent() {
    return ((GCContentCalculator) _sequenceField.getSequence(false)).getPercentGCContent();
  }

 
  /**
   * Runs the checks in a fixed order and stops at the first failure, showing a modal error dialog
   * over window and returning false: empty, non-IUB characters, shorter than minimumLength, both T
   * and U present, then a DNA/RNA mismatch with type. Emptiness is tested first so the later
   * checks never run on an empty field.
   */
  public boolean sequenceOk(
          final Window window,
          final int minimumLength,
          final NucleicAcidType type,
          final boolean lookForFrames) {

    SequenceRecord sequenceField = _sequenceField;

    if (sequenceField.isEmpty()) {
      JOptionPane.showMessageDialog(window, "No sequence has been entered!",
              "Sequence Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (sequenceField.getSequence(false).containsIllegalBases()) {
      JOptionPane.showMessageDialog(window,
              "Sequence contains non IUB characters. ",
              "Sequence Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (sequenceField.getSequence(false).getLength() < minimumLength) {
      JOptionPane.showMessageDialog(window, "Sequence is too short.",
              "Sequence Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if (sequenceField.getSequence(false).containsTAndUBases()) {
      JOptionPane.showMessageDialog(window,
              "Sequence contains both T and U bases.",
              "Sequence Error", JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Unknown skips the type test; otherwise only a DNA-for-RNA or RNA-for-DNA mismatch fails, so
    // a detected type other than DNA or RNA, including null after an identification error, passes.
    if (type != NucleicAcidType.Unknown) {
      if (getNucleicAcidType() == NucleicAcidType.DNA && type == NucleicAcidType.RNA) {
        JOptionPane.showMessageDialog(window,
                "DNA has been entered when RNA was expected!",
                "Sequence Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      if (getNucleicAcidType() == NucleicAcidType.RNA && type == NucleicAcidType.DNA) {
        JOptionPane.showMessageDialog(window,
                "RNA has been entered when DNA was expected!",
                "Sequence Error", JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }

    return true;
  }

  /**
   * Returns null rather than throwing when identification fails, after printing the error, so
   * sequenceOk treats that case as no mismatch.
   */
  private NucleicAcidType getNucleicAcidType() {
    NucleicAcidType answer = null;
    try {
      answer = NucleicAcidType.identifyType(_sequenceField.getSequence(false));
    } catch (IllegalSequenceException illegalSequenceException) {
      System.err.println(illegalSequenceException.getMessage());
      illegalSequenceException.printStackTrace();
    }
    return answer;
  }//end_getNucleicAcidType

  public void setHighlightedRegions(
          SearchOutcomeCollection outcomes,
          PositionKey positionKey) {
    _sequenceField.setHighlightedRegions(outcomes, positionKey);
  }

  public void clearHighlightedRegions() {
    _sequenceField.clearHighlightedRegions();
  }

  /**
   * Resets the field when triggered; as an inner class it reads the outer panel's button text and
   * tool tip at construction.
   */
  private class ClearSequenceAction extends AbstractAction {

    public ClearSequenceAction() {
      putValue(NAME, _clearButtonText);
      putValue(SHORT_DESCRIPTION, _clearButtonToolTipText);
      putValue(SMALL_ICON, KeaIcon.Reset.getImageIcon());
    }

    public void actionPerformed(ActionEvent e) {
      _sequenceField.reset();
    }
  }

}
