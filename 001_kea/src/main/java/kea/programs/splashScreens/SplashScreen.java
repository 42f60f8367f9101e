package kea.programs.splashScreens;

import javax.swing.JPanel;

/**
 * Splash screens are usually shown to the user prior to a program showing any UI components.&nbsp;
 * They are supposed to convey important information about the program.&nbsp; This entails 
 * version and copyright information.&nbsp; Additionally, the software licence is briefly 
 * or completely summarised.&nbsp; Independent developers and open source projects might
 * suffice with a ASCII version of the GPL text.&nbsp;
 */			
public interface SplashScreen {
    void showSplashScreen(int programDisplayTime);
    JPanel getMainPanel();
    String getProgramName();
}
