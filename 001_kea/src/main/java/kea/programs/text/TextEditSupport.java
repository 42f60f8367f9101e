package kea.programs.text;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import kea.programs.menu.AbstractRedoAction;
import kea.programs.menu.AbstractUndoAction;
import kea.programs.menu.EditMenuFactory;

/**
 * The edit support of the text fields of this package (<code>OligoField</code>,
 * <code>SequenceField</code>): an undo manager for each field, the undo, redo, cut,
 * copy, paste, delete and select all actions, the edit menu and pop up menu of an
 * <code>EditMenuFactory</code>, and the listeners that keep the actions up to date.<br><br>
 *
 * The actions are <code>TextAction</code>s: they act on the text field that last had
 * the focus. One set of them therefore serves every field, so that the edit menu and
 * tool bar a program builds from the actions of one field edit whichever field the
 * user is in, and show that field's state. The undo and redo keys are also bound to
 * each field itself.
 */
final class TextEditSupport
{
	//Undo/redo actions, shared (they act on the undo manager of the focused field).
	private static final UndoAction UNDO_ACTION = new UndoAction();
	private static final RedoAction REDO_ACTION = new RedoAction();

	//Edit menu and clipboard actions, shared.
	private static final EditMenuFactory EDIT_MENU_FACTORY =
		new EditMenuFactory( UNDO_ACTION, REDO_ACTION );

	//The edits of this field.
	private final UndoManager _undoManager = new UndoManager();

	/**
	 * Keeps the edits of the specified text component and listens to it.
	 */
	TextEditSupport( JTextComponent component )
	{
		component.putClientProperty( TextEditSupport.class, this );

		//Listen for undoable edits.
		component.getDocument().addUndoableEditListener( new TextFieldUndoableEditListener() );

		//Listen for document events (insert/remove).
		component.getDocument().addDocumentListener( new TextFieldDocumentListener() );

		//Listen for gain of focus.
		component.addFocusListener( new TextFieldFocusListener() );

		//Listen for right mouse clicks.
		component.addMouseListener( new TextFieldMouseListener() );

		//Undo/redo keys act on this component while it has the focus.
		bindKey( component, UNDO_ACTION, "kea-undo" );
		bindKey( component, REDO_ACTION, "kea-redo" );
	}

	private static void bindKey( JTextComponent component, Action action, String name )
	{
		component.getInputMap( JComponent.WHEN_FOCUSED ).put(
			(KeyStroke) action.getValue( Action.ACCELERATOR_KEY ), name );
		component.getActionMap().put( name, action );
	}

	/**
	 * The undo manager of the specified field, or null if it has none.
	 */
	private static UndoManager getUndoManager( JTextComponent component )
	{
		if( component == null )
			return null;

		TextEditSupport support = (TextEditSupport) component.getClientProperty( TextEditSupport.class );
		return support == null ? null : support._undoManager;
	}

	JMenu getEditMenu()
	{
		return EDIT_MENU_FACTORY.getMenu();
	}

	Action getUndoAction()
	{
		return UNDO_ACTION;
	}

	Action getRedoAction()
	{
		return REDO_ACTION;
	}

	Action getCutAction()
	{
		return EDIT_MENU_FACTORY.getCutAction();
	}

	Action getCopyAction()
	{
		return EDIT_MENU_FACTORY.getCopyAction();
	}

	Action getPasteAction()
	{
		return EDIT_MENU_FACTORY.getPasteAction();
	}

	Action getDeleteAction()
	{
		return EDIT_MENU_FACTORY.getDeleteAction();
	}

	Action getSelectAllAction()
	{
		return EDIT_MENU_FACTORY.getSelectAllAction();
	}

	/**
	 * <code>MouseListener</code> for the text box, implemented to produce a pop up menu.
	 */
	private static class TextFieldMouseListener extends MouseAdapter
	{
		public void mousePressed( MouseEvent e )
		{
			checkPopup( e );
		}

		public void mouseClicked( MouseEvent e )
		{
			checkPopup( e );
		}

		public void mouseReleased( MouseEvent e )
		{
			checkPopup( e );
		}

		private void checkPopup( MouseEvent e )
		{
			if( e.isPopupTrigger() )
			{
				//The menu acts on the focused field: make it this one.
				e.getComponent().requestFocusInWindow();
				EDIT_MENU_FACTORY.getPopupMenu().show(
											e.getComponent(), e.getX(), e.getY() );
			}
		}
	}

	/**
	 * <code>FocusListener</code> for the text box, implemented to update the actions
	 * when a focus gained event occurs.
	 */
	private static class TextFieldFocusListener extends FocusAdapter
	{
		public void focusGained( FocusEvent e )
		{
			//Update actions because a focus gain event implies that the field has
			//become the target of any edit action.
			UNDO_ACTION.update();
			REDO_ACTION.update();
			EDIT_MENU_FACTORY.updateClipboardActions(
						((JTextComponent) e.getComponent()).getDocument() );
		}
	}

	/**
	 * <code>DocumentListener</code> for the text box. On an update event (insert or
	 * remove) the clipboard actions are updated.
	 */
	private static class TextFieldDocumentListener implements DocumentListener
	{
		public void changedUpdate( DocumentEvent e )
		{
		}

		public void insertUpdate( DocumentEvent e )
		{
			EDIT_MENU_FACTORY.updateClipboardActions( e.getDocument() );
		}

		public void removeUpdate( DocumentEvent e )
		{
			EDIT_MENU_FACTORY.updateClipboardActions( e.getDocument() );
		}
	}

	private static class RedoAction extends AbstractRedoAction
	{
		public void actionPerformed( ActionEvent e )
		{
			UndoManager undoManager = getUndoManager( getTextComponent( e ) );
			if( undoManager != null && undoManager.canRedo() )
				undoManager.redo();
			update();
			UNDO_ACTION.update();
		}

		public void update()
		{
			UndoManager undoManager = getUndoManager( getFocusedComponent() );
			setEnabled( undoManager != null && undoManager.canRedo() );
		}
	}

	private static class UndoAction extends AbstractUndoAction
	{
		public void actionPerformed( ActionEvent e )
		{
			UndoManager undoManager = getUndoManager( getTextComponent( e ) );
			if( undoManager != null && undoManager.canUndo() )
				undoManager.undo();
			update();
			REDO_ACTION.update();
		}

		public void update()
		{
			UndoManager undoManager = getUndoManager( getFocusedComponent() );
			setEnabled( undoManager != null && undoManager.canUndo() );
		}
	}

	/**
	 * <code>UndoableEditListener</code> for the text box.
	 */
	private class TextFieldUndoableEditListener implements UndoableEditListener
	{
		public void undoableEditHappened( UndoableEditEvent e )
		{
			//Remember the edit and update the menus.
			_undoManager.addEdit( e.getEdit() );

			//Update undo/redo action.
			UNDO_ACTION.update();
			REDO_ACTION.update();
		}
	}
}
