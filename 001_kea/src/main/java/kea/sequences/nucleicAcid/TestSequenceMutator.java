/*
 * Swing test frame with a text field and an Ok button; pressing Ok feeds the typed sequence
 * through SequenceMutator five times in a chain and prints each generation with a numbered header.
 */
package kea.sequences.nucleicAcid;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kea.util.GUIUtils;

class TestSequenceMutator extends JFrame
{
	
	public static void main ( String[] args )
	{
		new TestSequenceMutator();
	}
	
	public TestSequenceMutator()
	{
		initialise();
		pack();
		GUIUtils.setLocationOnceSized ( this );
		setVisible ( true );
	}
	
	private void run()
	{
		String seq = _textField.getText();
		String[] mseqs = new String[5];
		// Each step mutates the previous step's output rather than the original, so changes
		// accumulate across the five generations; the argument 5 is the same at every step.
		mseqs[0] = new SequenceMutator ( seq ).getMutatedSequence ( 5 );
		mseqs[1] = new SequenceMutator ( mseqs[0] ).getMutatedSequence ( 5 );
		mseqs[2] = new SequenceMutator ( mseqs[1] ).getMutatedSequence ( 5 );
		mseqs[3] = new SequenceMutator ( mseqs[2] ).getMutatedSequence ( 5 );
		mseqs[4] = new SequenceMutator ( mseqs[3] ).getMutatedSequence ( 5 );

		for ( int i=0; i<mseqs.length; i++ )
		{
			System.out.println ( ">Mutated sequence " + ( i+1 ) );
			System.out.println ( mseqs[i] );
			System.out.println ();
		}
	}
	
	private void initialise()
	{
		// Closing the window disposes the frame rather than exiting the JVM.
		setDefaultCloseOperation ( JFrame.DISPOSE_ON_CLOSE );
		JPanel panel = ( JPanel )getContentPane();
		// A no-argument GridLayout places every component in a single row, so the field and button
		// sit side by side.
		panel.setLayout ( new GridLayout() );
		_textField = new JTextField();
		panel.add ( _textField );
		_textField.setColumns ( 20 );
		JButton okButton = new JButton ( new ButtonAction() );
		panel.add ( okButton );
	}
	
	private class ButtonAction extends AbstractAction
	{
		public ButtonAction()
		{
			putValue ( AbstractAction.NAME, "Ok" );
		}
		
		public void actionPerformed ( ActionEvent ev )
		{
			run();
		}
	}
	
	private JTextField _textField;
	
}
