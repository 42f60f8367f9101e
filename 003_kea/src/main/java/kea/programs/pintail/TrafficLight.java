/*
 * Shows one of four traffic-light images in a white panel and keeps the setting last applied.
 * initialise first installs the Off image, and the constructor then applies the requested setting
 * through setTrafficLight. That method stores the value and swaps the image to match.
 */
package kea.programs.pintail;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import kea.programs.icons.KeaIcon;

public class TrafficLight
extends JPanel
{

	private TrafficLightSetting _trafficLightSetting;
	/**
	 * A single label holds the image, and setTrafficLight replaces only its icon.
	 */
	private JLabel _iconComponent = new JLabel();

//Constructor.
	public TrafficLight(
					final TrafficLightSetting trafficLightSetting
	)
	{
		initialise();
		setTrafficLight(trafficLightSetting);
	}

//initialise the panel.
	private void initialise(
	)
	{
		this.setBackground(Color.WHITE);
		this.setLayout(new GridLayout(1,1));
		this.add(_iconComponent);
		_iconComponent.setIcon(KeaIcon.TrafficLightsOff.getImageIcon());
	}

	public void setTrafficLight(
					final TrafficLightSetting trafficLightSetting
	)
	{
		// The setting is stored before the branch that picks the image.
		_trafficLightSetting = trafficLightSetting;
		if(trafficLightSetting == TrafficLightSetting.Green)
		{
			_iconComponent.setIcon(KeaIcon.TrafficLightsGreen.getImageIcon());
		}
		else if(trafficLightSetting == TrafficLightSetting.Red)
		{
			_iconComponent.setIcon(KeaIcon.TrafficLightsRed.getImageIcon());
		}
		else if(trafficLightSetting == TrafficLightSetting.Amber)
		{
			_iconComponent.setIcon(KeaIcon.TrafficLightsAmber.getImageIcon());
		}
		else if(trafficLightSetting == TrafficLightSetting.Off)
		{
			_iconComponent.setIcon(KeaIcon.TrafficLightsOff.getImageIcon());
		}
		else
		{
			// Only the four shared constants can exist, so this branch is reached only with null.
			// Calling toString on null then throws NullPointerException, not the
			// IllegalArgumentException.
			throw new IllegalArgumentException(trafficLightSetting.toString() + " not currently supported.");
		}
	}

	public TrafficLightSetting getTrafficLightSetting(
	)
	{
		return _trafficLightSetting;
	}

}
