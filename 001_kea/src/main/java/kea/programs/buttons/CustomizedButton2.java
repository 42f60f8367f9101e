/*
 * Builds a button driven by an Action whose single colour is painted only while the pointer is
 * over it and it is enabled; at other times while enabled the button is not opaque, so the colour
 * stays hidden. Entering and leaving toggle opacity and then repaint.
 */
package kea.programs.buttons;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;

public final class CustomizedButton2 extends JButton
{
	public static final Color MOUSE_EXITED_GREEN  = new Color(153,204,51);
	public static final Color MOUSE_ENTERED_GREEN = new Color(153,255,0);
	
	public static final Color MOUSE_EXITED_RED  = new Color(216,57,52);
	public static final Color MOUSE_ENTERED_RED = new Color(255,57,52);
	
	private Color _mouseEnteredColor;
	
	public CustomizedButton2(Action  action,
			                 Color   mouseEnteredColour)
	{
		super(action);
		
		_mouseEnteredColor = mouseEnteredColour;
 		
		initialiseButton();
	}
	
	/**
	 * Opacity works the other way round from hover: a disabled button is made opaque, so its
	 * colour shows steadily until it is enabled again.
	 */
	public void setEnabled(boolean enable)
    {
        if (enable)
        {
            setOpaque(false);
        }
        else
        {
            setOpaque(true);
        }
        
        super.setEnabled(enable);
    }
    
	private void initialiseButton()
	{
		setBackground(_mouseEnteredColor);
		setPreferredSize(new Dimension(100,30));
		setOpaque(false);
		
		addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent event)
			{
			    if (!isEnabled())
			    {
			        return;
			    }
			    
			    setOpaque(true);
			    repaint();
			}

			// This handler does not check isEnabled, so leaving the button always hides the
			// colour.
			public void mouseExited(MouseEvent event)
			{
			    setOpaque(false);
			    repaint();
			}

		});
	}
}
