/*
 * Provides a sequence text component that shows a database Sequence as a header line of ">" and
 * its code, followed by the sequence on the next line, and supplies undo, redo and clipboard
 * actions for it. Every undoable document edit is recorded in one UndoManager. After each edit,
 * undo, redo or focus gain, the undo and redo actions re-read canUndo and canRedo so their enabled
 * state matches the history. Insertions, removals and focus gain refresh the clipboard actions
 * held by the EditMenuFactory, whose popup menu opens on the platform's popup trigger. The held
 * Sequence is set separately from the display, and updateDisplay renders it.
 */
package kea.programs.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import kea.database.Sequence;
import kea.programs.menu.AbstractRedoAction;
import kea.programs.menu.AbstractUndoAction;
import kea.programs.menu.EditMenuFactory;

final class _SequenceComponent extends SequenceComponent {

  private static final Font DEFAULT_FONT = new Font("Monospaced", Font.BOLD, 14);
  private static final Color DEFAULT_BACKGROUND_COLOUR = Color.WHITE;
  private static final Color DEFAULT_FOREGROUND_COLOUR = Color.BLUE;

  private final UndoAction _undoAction;
  private final RedoAction _redoAction;
  private final UndoManager _undoManager;
  private final EditMenuFactory _editMenuFactory;

  private Sequence _sequence = null;

  /**
   * The actions are created before the EditMenuFactory that is given them, and every final field
   * is assigned before initialise() registers listeners that use them.
   */
  public _SequenceComponent() {
    super();
    _undoAction = new UndoAction();
    _redoAction = new RedoAction();
    _editMenuFactory = new EditMenuFactory(_undoAction, _redoAction);
    _undoManager = new UndoManager();
    initialise();
  }

  private void initialise() {
    setBackground(DEFAULT_BACKGROUND_COLOUR);
    setForeground(DEFAULT_FOREGROUND_COLOUR);
    setFont(DEFAULT_FONT);
    getDocument().addUndoableEditListener(new TextFieldUndoableEditListener());
    getDocument().addDocumentListener(new TextFieldDocumentListener());
    addFocusListener(new TextFieldFocusListener());
    addMouseListener(new TextFieldMouseListener());
  }

  /**
   * Requires a sequence set through setSequence; with none, the call to getCode throws
   * NullPointerException. For code "ABC" and sequence "ACGT" the text becomes ">ABC\nACGT", with
   * the caret moved back to the start.
   */
  public void updateDisplay() {
    StringBuffer strBuff = new StringBuffer();
    strBuff.append(">");
    strBuff.append(_sequence.getCode());
    strBuff.append("\n");
    strBuff.append(_sequence.getSequence());
    setText(strBuff.toString());
    setCaretPosition(0);
  }

  /**
   * Clears the text and also drops the held Sequence, so a later updateDisplay needs a new
   * setSequence first.
   */
  public void clearDisplay() {
    setText("");
    _sequence = null;
  }

  public void setSequence(Sequence sequence) {
    _sequence = sequence;
  }

  public Sequence getSequence() {
    return _sequence;
  }

  private class TextFieldUndoableEditListener implements UndoableEditListener {

    public void undoableEditHappened(UndoableEditEvent e) {
      _undoManager.addEdit(e.getEdit());
      _undoAction.update();
      _redoAction.update();
    }
  }//end class

  private class TextFieldDocumentListener implements DocumentListener {

    /**
     * Attribute-only changes leave the text as it is, so no clipboard refresh is made here.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
      _editMenuFactory.updateClipboardActions(e.getDocument());
    }

    public void removeUpdate(DocumentEvent e) {
      _editMenuFactory.updateClipboardActions(e.getDocument());
    }
  }//end class      

  private class TextFieldFocusListener extends FocusAdapter {

    public void focusGained(FocusEvent e) {
      _undoAction.update();
      _redoAction.update();

      JTextComponent component = (JTextComponent) e.getComponent();
      _editMenuFactory.updateClipboardActions(component.getDocument());
    }
  }//end class      

  private class TextFieldMouseListener extends MouseAdapter {

    public void mousePressed(MouseEvent event) {
      checkPopup(event);
    }

    public void mouseClicked(MouseEvent event) {
      checkPopup(event);
    }

    public void mouseReleased(MouseEvent event) {
      checkPopup(event);
    }

    /**
     * Checked on press, release and click because platforms differ in which mouse event reports
     * the popup trigger.
     */
    private void checkPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
        _editMenuFactory.getPopupMenu().show(event.getComponent(), event.getX(), event.getY());
      }
    }
  }//end class

  private class UndoAction extends AbstractUndoAction {

    /**
     * Refreshes both actions after undoing, since an undo makes a redo possible and may use up the
     * undo history.
     */
    public void actionPerformed(ActionEvent event) {
      _undoManager.undo();
      update();
      _redoAction.update();
    }

    public void update() {
      setEnabled(_undoManager.canUndo());
    }
  }//end class

  private class RedoAction extends AbstractRedoAction {

    public void actionPerformed(ActionEvent event) {
      _undoManager.redo();
      update();
      _undoAction.update();
    }

    public void update() {
      setEnabled(_undoManager.canRedo());
    }
  }//end class 

  public Action getUndoAction() {
    return _undoAction;
  }

  public Action getRedoAction() {
    return _redoAction;
  }

  public Action getCopyAction() {
    return _editMenuFactory.getCopyAction();
  }

  public Action getPasteAction() {
    return _editMenuFactory.getPasteAction();
  }

  public Action getCutAction() {
    return _editMenuFactory.getCutAction();
  }

  public Action getSelectAllAction() {
    return _editMenuFactory.getSelectAllAction();
  }

  public Action getDeleteAction() {
    return _editMenuFactory.getDeleteAction();
  }

}
