/*
 * Builds a button driven by an Action that switches its background between two colours chosen by
 * the caller as the mouse enters and leaves it. initialiseButton installs the border, size,
 * resting colour and a mouse listener that sends both hover events to setButtonColour. The
 * overridden setEnabled controls opacity, so the background is painted only while the button is
 * enabled, and hover changes are ignored while it is disabled.
 */
package kea.programs.buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.border.LineBorder;

public final class CustomizedButton extends JButton
{
	/**
	 * Ready-made entered and exited colour pairs for the constructor's two colour arguments.
	 */
	public static final Color MOUSE_EXITED_GREEN  = new Color(153,204,51);
	public static final Color MOUSE_ENTERED_GREEN = new Color(153,255,0);
	
	public static final Color MOUSE_EXITED_RED  = new Color(216,57,52);
	public static final Color MOUSE_ENTERED_RED = new Color(255,57,52);
	
	private Color _mouseExitedColor;
	private Color _mouseEnteredColor;
	
	/**
	 * @param action Action listener
	 */
	public CustomizedButton(Action  action,
			                Color   mouseEnteredColor,
			                Color   mouseExitedColor)
	{
		super(action);
		
		_mouseExitedColor = mouseExitedColor;
		_mouseEnteredColor = mouseEnteredColor;
		
		initialiseButton();
	}
	
	/**
	 * Enabling restores the exited colour. This clears any entered colour left behind when the
	 * button was disabled while the pointer was over it.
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
	    if (!isEnabled())
	    {
	        return;
	    }
	    
		// Only the enter and exit event IDs change the colour; any other ID leaves it unchanged.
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
