/*
 * Builds a button driven by an Action whose background switches between the exited and entered
 * colours of one named scheme as the mouse moves over it. setColour picks the pair from a
 * KeaButtonColour and can be called again later to change scheme. The constructor calls it before
 * initialiseButton, so the colour fields are already set when the border, size and hover listener
 * are installed. Hover changes are skipped while the button is disabled, and setEnabled controls
 * opacity.
 */
package kea.programs.buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.border.LineBorder;

public final class KeaButton extends JButton
{
	private static final Color MOUSE_EXITED_GREEN  = new Color(153,204,51);
	private static final Color MOUSE_ENTERED_GREEN = new Color(153,255,0);
	
	private static final Color MOUSE_EXITED_RED  = new Color(216,57,52);
	private static final Color MOUSE_ENTERED_RED = new Color(255,57,52);
	
	private static final Color MOUSE_EXITED_YELLOW  = new Color(224,224,80);
	private static final Color MOUSE_ENTERED_YELLOW = new Color(255,255,0);
	
	private Color _mouseExitedColor;
	private Color _mouseEnteredColor;
	
	public KeaButton(Action action,
			         KeaButtonColour keaButtonColour)
	{
		super(action);
		
		setColour(keaButtonColour);
		
		initialiseButton();
	}
	
	/**
	 * Enabling restores the exited colour; otherwise a button disabled during a hover would keep
	 * its entered colour.
	 */
	public void setEnabled(boolean enable)
    {
        if (enable)
        {
            setOpaque(true);
            setBackground(_mouseExitedColor);
        }
        else
        {
            setOpaque(false);
        }
        
        super.setEnabled(enable);
    }
    
	/**
	 * Compares by identity against the three constants. Null falls through to the else branch,
	 * where the toString call throws NullPointerException. The background goes back to the exited
	 * colour even while the pointer is over the button, and the entered colour returns on the next
	 * mouse entry.
	 */
	public void setColour(KeaButtonColour keaButtonColour)
	{
		if (keaButtonColour == KeaButtonColour.Green)
		{
			_mouseExitedColor  = MOUSE_EXITED_GREEN;
			_mouseEnteredColor = MOUSE_ENTERED_GREEN;
		}
		else if (keaButtonColour == KeaButtonColour.Red)
		{
			_mouseExitedColor  = MOUSE_EXITED_RED;
			_mouseEnteredColor = MOUSE_ENTERED_RED;
		}		
		else if (keaButtonColour == KeaButtonColour.Yellow)
		{
			_mouseExitedColor  = MOUSE_EXITED_YELLOW;
			_mouseEnteredColor = MOUSE_ENTERED_YELLOW;
		}
		else
		{
			throw new IllegalArgumentException("Colour scheme '" + keaButtonColour.toString() + "' not supported.");
		}
		
		setBackground(_mouseExitedColor);
	}

	private void initialiseButton()
	{
	    setBorder(new LineBorder(Color.BLACK));
		setBackground(_mouseExitedColor);
		Dimension buttonDimensions = new Dimension(100,30);
		setPreferredSize(buttonDimensions);
		
		addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent event)
			{
				setButtonColour(event);
			}

			public void mouseExited(MouseEvent event)
			{
				setButtonColour(event);
			}

		});
	}
	
	private void setButtonColour(MouseEvent event)
	{
	    // While disabled, hover events leave the background as it is.
	    if (!isEnabled())
	    {
	        return;
	    }
	    
		switch (event.getID())
		{
			case MouseEvent.MOUSE_ENTERED:
			{
				setBackground(_mouseEnteredColor);
				break;
			}
			
			case MouseEvent.MOUSE_EXITED:
			{
				setBackground(_mouseExitedColor);
				break;
			}
		}
	}
}
