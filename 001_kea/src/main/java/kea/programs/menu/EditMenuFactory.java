/*
 * Builds the Edit menu and its popup variants from one shared set of actions. The caller supplies
 * undo and redo; cut, copy, paste, delete and select all are created by default or passed in.
 * Because every menu built here holds the same action objects, one setEnabled call greys or
 * enables the matching item in all of them. updateClipboardActions is the shown way to refresh
 * those states, from the document length and the system clipboard contents.
 */
package kea.programs.menu;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.text.Document;

public class EditMenuFactory {
	
	//	------------------------------------------------------------------------
	//
	//	Constants (Popup menus)
	//
	//	------------------------------------------------------------------------

	public static final int ALL = 0;
	/**
	 * These ids are accepted by getPopupMenu(int); ALL gives the full popup, and the other gives
	 * copy and select all only.
	 */
	public static final int COPY_AND_SELECT_ALL_ONLY = 1;

	//	------------------------------------------------------------------------
	//
	//	Fields
	//
	//	------------------------------------------------------------------------

	// Undo and redo.
	private AbstractUndoAction _undoAction;
	private AbstractRedoAction _redoAction;
	// Clipboard functions.
	private CutAction _cutAction;
	private CopyAction _copyAction;
	private PasteAction _pasteAction;
	private DeleteAction _deleteAction;
	private SelectAllAction _selectAllAction;

	//	------------------------------------------------------------------------
	//
	//	Constructors
	//
	//	------------------------------------------------------------------------

	public EditMenuFactory(AbstractUndoAction undoAction, AbstractRedoAction redoAction) {
		// Only undo and redo come from the caller, and each factory gets its own fresh clipboard
		// actions.
		this(
			undoAction,
			redoAction,
			new CutAction(),
			new CopyAction(),
			new PasteAction(),
			new DeleteAction(),
			new SelectAllAction()
		);
	}
	
	public EditMenuFactory(
			AbstractUndoAction undoAction,
			AbstractRedoAction redoAction,	 
			CutAction cutAction, 
			CopyAction copyAction, 
			PasteAction pasteAction,
			DeleteAction deleteAction,
			SelectAllAction selectAllAction) {

		_undoAction = undoAction;
		_redoAction = redoAction;	
		_cutAction = cutAction;
		_copyAction = copyAction;
		_pasteAction = pasteAction;
		_deleteAction = deleteAction;
		_selectAllAction = selectAllAction;
	}

	//	------------------------------------------------------------------------
	//
	//	Menu methods
	//
	//	------------------------------------------------------------------------

	public JMenu getMenu() {
		
		JMenu menu = new JMenu("Edit");
		menu.getAccessibleContext().setAccessibleName("Edit");
		menu.setMnemonic(KeyEvent.VK_E);
		
		// The same action objects are added to both getMenu and getPopupMenu, so their enabled
		// state and labels stay in step across every menu.
		menu.add(_undoAction);
		menu.add(_redoAction);
		// The separators split the items into undo/redo, clipboard actions and select all.
		menu.add(new JSeparator());
		menu.add(_cutAction);
		menu.add(_copyAction);
		menu.add(_pasteAction);
		menu.add(_deleteAction);
		menu.add(new JSeparator());
		menu.add(_selectAllAction);

		return menu;
	}

	public JPopupMenu getPopupMenu() {
		// Unlike getMenu, the popup gets no title or mnemonic; each call builds a new popup around
		// the shared actions.
		JPopupMenu menu = new JPopupMenu();
		menu.add(_undoAction);
		menu.add(_redoAction);
		menu.add(new JSeparator());
		menu.add(_cutAction);
		menu.add(_copyAction);
		menu.add(_pasteAction);
		menu.add(_deleteAction);
		menu.add(new JSeparator());
		menu.add(_selectAllAction);

		return menu;
	}

	/**
	 * A reduced popup for cases that only need copying and selecting.
	 */
	private JPopupMenu copyAndSelectAll() {
		JPopupMenu menu = new JPopupMenu();
		menu.add(_copyAction);
		menu.add(_selectAllAction);
		
		return menu;
	}

	public JPopupMenu getPopupMenu(int id) {
		switch (id) {
			case ALL:
				return getPopupMenu();
			case COPY_AND_SELECT_ALL_ONLY:
				return copyAndSelectAll();
			// Any other id returns null, so callers must pass one of the two constants or check
			// the result.
			default:
				return null;
		}

	}

	//	------------------------------------------------------------------------
	//
	//	Other public methods
	//
	//	------------------------------------------------------------------------

	public void updateClipboardActions(Document document) {
		// Only the document length counts, not whether text is selected. An empty document
		// disables copy, cut, select all and delete; one character enables all four, even with no
		// selection.
		if (document.getLength() == 0) {
			getCopyAction().setEnabled(false);
			getCutAction().setEnabled(false);
			getSelectAllAction().setEnabled(false);
			getDeleteAction().setEnabled(false);
		} else {
			getCopyAction().setEnabled(true);
			getCutAction().setEnabled(true);
			getSelectAllAction().setEnabled(true);
			getDeleteAction().setEnabled(true);
		}

		// Paste is enabled only when the system clipboard currently holds content that can be read
		// as a String. The null argument is the requestor, which the system clipboard does not
		// need.
		Transferable clipData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		getPasteAction().setEnabled(clipData != null && clipData.isDataFlavorSupported(DataFlavor.stringFlavor));
		
	}
	
	//	------------------------------------------------------------------------
	//
	//	Getters
	//
	//	------------------------------------------------------------------------

	public CutAction getCutAction() {
		return _cutAction;
	}

	public CopyAction getCopyAction() {
		return _copyAction;
	}
	
	public PasteAction getPasteAction() {
		return _pasteAction;
	}

	public DeleteAction getDeleteAction() {
		return _deleteAction;
	}

	public SelectAllAction getSelectAllAction() {
		return _selectAllAction;
	}

}
