/*
 * Gathers the fixed settings a Swing program shares: splash-screen size, padding and insets, a set
 * of Dialog fonts, look-and-feel class names, contact and licence text, and toolbar icons. Every
 * accessor is static and either returns a constant or loads a resource stored beside this class in
 * the kea/programs package on the classpath. Each resource lookup goes through the Class cached in
 * programInfoClass, which loadClass fills on first use, so callers need no set-up call or call
 * order. Licence text comes through getDocument, which falls back to GPL_ERROR_MESSAGE when
 * reading fails, while a missing icon image surfaces as a NullPointerException.
 */
package kea.programs;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import kea.util.FileIO;

//////////////////////////////////////////////////////////////////////
/**
 * This class provides program specific information that could
 * change with each program.
 */

public abstract class ProgramInfo {

  /**
   * Returned unchanged by getSplashScreenDuration; the unit is decided by whatever code shows the
   * splash screen.
   */
  public static final int SPLASH_SCREEN_DURATION = 1;
  /**
   * A single shared Dimension, 350 wide and 230 high; every caller of getSplashScreenDimension
   * gets this same object, so a change to its public width or height fields is seen by every later
   * caller.
   */
  public static final Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
  /**
   * Holds the same value, 10, as each side of EMPTY_BORDER_PADDING and MEDIUM_INSETS, but nothing
   * links them, so changing one leaves the others as they are.
   */
  public static final int PADDING = 10;
  /**
   * Insets take top, left, bottom, right in that order; like the Dimension above, each Insets
   * constant is one shared mutable object handed out by its accessor.
   */
  public static final Insets EMPTY_BORDER_PADDING = new Insets(10, 10, 10, 10);
  public static final Insets SMALL_INSETS = new Insets(5, 5, 5, 5);
  public static final Insets MEDIUM_INSETS = new Insets(10, 10, 10, 10);
  public static final Insets LARGE_INSETS = new Insets(15, 15, 15, 15);
  /**
   * Joined at compile time into one string; the two spaces after the warranty sentence stay in the
   * text.
   */
  public static final String GPL_SPLASH_SCREEN_TEXT =
          "Distributed under the GNU General Public Licence " +
          "and comes with ABSOLUTELY NO WARRANTY.  " +
          "This is free software, and you are welcome to " +
          "redistribute it under certain conditions.";
  public static final String NAME = "Alex Morgan";
  /**
   * The parts are joined with <br> tags, so the value only breaks into lines in HTML-capable Swing
   * text, such as a label whose text starts with <html>; as plain text the tags show literally.
   */
  public static final String ADDRESS =
          "Department of Examples" +
          "<br>Example University" +
          "<br>Central Building" +
          "<br>P.O. Box 100" +
          "<br>Exampletown" +
          "<br>EX1 1AA";
  public static final String TELEPHONE_NUMBER = "+00 (0)00 0000 0000";
  public static final String EMAIL_ADDRESS = "a.morgan@university.example";
  public static final String WEB_ADDRESS = "www.university.example/research/software";
  /**
   * Base name without extension: getGPLText appends .txt, while getGPLHtml and getGPLURL append
   * .html, and each name is resolved relative to this class's package.
   */
  public static final String GPL_FILENAME = "gpl";
  public static final String GPL_WEB_ADDRESS = "www.gnu.org/copyleft/gpl.html";
  /**
   * Built during class initialization from GPL_WEB_ADDRESS; getDocument returns it for both the
   * text and HTML requests when the licence file cannot be read.
   */
  public static final String GPL_ERROR_MESSAGE =
          "Text unavailable. Please refer to " + GPL_WEB_ADDRESS;
  /**
   * These are plain strings and nothing here checks that the classes exist on the running JVM;
   * UIManager.setLookAndFeel given one that is missing or unsupported on the platform fails only
   * at that call.
   */
  public static final String WINDOWS_LOOK_AND_FEEL_CLASS_NAME =
          "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  public static final String MOTIF_LOOK_AND_FEEL_CLASS_NAME =
          "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  public static final String MAC_OSX_LOOK_AND_FEEL_CLASS_NAME =
          "apple.laf.AquaLookAndFeel";
  public static final String METAL_LOOK_AND_FEEL_CLASS_NAME =
          "javax.swing.plaf.metal.MetalLookAndFeel";
  /**
   * Evaluated once, when this class is initialized, so loading ProgramInfo also calls into
   * UIManager.
   */
  public static final String CROSS_PLATFORM_LOOK_AND_FEEL_CLASS_NAME =
          UIManager.getCrossPlatformLookAndFeelClassName();
  /**
   * Depends on the platform the program runs on, and is fixed at class initialization, so later
   * changes to the platform setting are not seen through getSystemLookAndFeelClassName.
   */
  public static final String SYSTEM_LOOK_AND_FEEL_CLASS_NAME =
          UIManager.getSystemLookAndFeelClassName();
  /**
   * Display labels that pair with the class-name constants by name only; nothing in this class
   * maps one to the other, and the cross-platform and system names have no label.
   */
  public static final String WINDOWS_LOOK_AND_FEEL_TEXT = "MS Windows Look & Feel";
  public static final String MOTIF_LOOK_AND_FEEL_TEXT = "Motif Look & Feel";
  public static final String METAL_LOOK_AND_FEEL_TEXT = "Metal Look & Feel";
  public static final String MAC_LOOK_AND_FEEL_TEXT = "Mac OS X Look & Feel";
  /**
   * Dialog is a Java logical font name mapped to a platform font, so the look varies by system;
   * sizes are in points, 11 for the small variants, 12 for the regular ones and 13 or 14 for the
   * larger plain fonts.
   */
  public static final Font BOLD_FONT = new Font("Dialog", Font.BOLD, 12);
  public static final Font SMALL_BOLD_FONT = new Font("Dialog", Font.BOLD, 11);
  public static final Font PLAIN_FONT = new Font("Dialog", Font.PLAIN, 12);
  public static final Font LARGE_PLAIN_FONT = new Font("Dialog", Font.PLAIN, 13);
  public static final Font V_LARGE_PLAIN_FONT = new Font("Dialog", Font.PLAIN, 14);
  public static final Font SMALL_PLAIN_FONT = new Font("Dialog", Font.PLAIN, 11);
  public static final Font ITALIC_FONT = new Font("Dialog", Font.ITALIC, 12);
  public static final Font SMALL_ITALIC_FONT = new Font("Dialog", Font.ITALIC, 11);

  //////////////////////////////////////////////////////
  ///                                              /////
  ///                 Constructors                 /////
  ///                                              /////
  //////////////////////////////////////////////////////
  protected ProgramInfo() {
  }

  //////////////////////////////////////////////////////
  ///                                              /////
  ///                  Accessors                   /////
  ///                                              /////
  //////////////////////////////////////////////////////
  public static String getProgramName() {
    return "";
  }

  public static String getProgramDescription() {
    return "";
  }

  public static String getProgramVersion() {
    return "";
  }

  public static int getSplashScreenDuration() {
    return SPLASH_SCREEN_DURATION;
  }

  public static Dimension getSplashScreenDimension() {
    return SPLASH_SCREEN_DIMENSION;
  }

  // Return program's large icon
  public static ImageIcon getProgramLargeImageIcon() throws NullPointerException {

    // The inline conditional fills the programInfoClass cache on first use; getResource resolves
    // the relative name against kea/programs and returns null if the image is absent, and
    // ImageIcon's URL constructor then dereferences it, giving the declared NullPointerException.
    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("defaultIconLarge.gif"));
  }

  // Return program's small icon
  public static ImageIcon getProgramSmallImageIcon() throws NullPointerException {

    // Same lookup and failure as the large icon, with the small image.
    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("defaultIconSmall.gif"));
  }

  public static Font getBoldFont() {
    return BOLD_FONT;
  }

  public static Font getSmallBoldFont() {
    return SMALL_BOLD_FONT;
  }

  public static Font getPlainFont() {
    return PLAIN_FONT;
  }

  public static Font getSmallPlainFont() {
    return SMALL_PLAIN_FONT;
  }

  public static Font getItalicFont() {
    return ITALIC_FONT;
  }

  public static Font getSmallItalicFont() {
    return SMALL_ITALIC_FONT;
  }

  public static String getWindowsLookAndFeelClassName() {
    return WINDOWS_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static String getMotifLookAndFeelClassName() {
    return MOTIF_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static String getMetalLookAndFeelClassName() {
    return METAL_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static String getMacLookAndFeelClassName() {
    return MAC_OSX_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static String getCrossPlatformLookAndFeelClassName() {
    return CROSS_PLATFORM_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static String getSystemLookAndFeelClassName() {
    return SYSTEM_LOOK_AND_FEEL_CLASS_NAME;
  }

  public static int getPadding() {
    return PADDING;
  }

  public static Insets getEmptyBorderPadding() {
    return EMPTY_BORDER_PADDING;
  }

  public static Insets getSmallInsets() {
    return SMALL_INSETS;
  }

  public static Insets getMediumInsets() {
    return MEDIUM_INSETS;
  }

  public static Insets getLargeInsets() {
    return LARGE_INSETS;
  }

  public static String getGPLSplashScreenText() {
    return GPL_SPLASH_SCREEN_TEXT;
  }

  public static String getGPLText() {
    // Reads gpl.txt from beside this class; any read failure yields GPL_ERROR_MESSAGE instead of
    // an exception.
    return getDocument(ProgramInfo.GPL_FILENAME + ".txt", ProgramInfo.GPL_ERROR_MESSAGE);
  }

  public static String getGPLHtml() {
    return getDocument(ProgramInfo.GPL_FILENAME + ".html", ProgramInfo.GPL_ERROR_MESSAGE);
  }

  public static String getGPLErrorMessage() {
    return GPL_ERROR_MESSAGE;
  }

  public static URL getGPLURL() {
    // Unlike the icon methods, a missing gpl.html is not turned into an exception here:
    // getResource returns null and that null is passed straight to the caller.
    return (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource(GPL_FILENAME + ".html");
  }

  public static String getCopyrightStatement() {

    // GregorianCalendar starts at the current time in the default time zone, and both year fields
    // below are read from this one calendar, so they always match.
    Calendar calendar = new GregorianCalendar();
    // The year goes directly before each (c) with no space, and the author line ends in <br>, so
    // the text is meant for HTML-capable Swing components.
    return new StringBuffer()
            .append("Author: Dr A. Morgan<br>")
            .append(calendar.get(Calendar.YEAR)).append("(c) A. Morgan; ")
            .append(calendar.get(Calendar.YEAR)).append("(c) Example University.")
            .toString();
  }

  public static String getWebAddress() {
    return WEB_ADDRESS;
  }

  public static String getEmailAddress() {
    return EMAIL_ADDRESS;
  }

  public static String getAddress() {
    return ADDRESS;
  }

  public static String getTelephoneNumber() {
    return TELEPHONE_NUMBER;
  }

  public static ImageIcon getDefaultProgramLargeImageIcon() throws NullPointerException {

    // Loads the same image as getProgramLargeImageIcon; each call builds a new ImageIcon and reads
    // the resource again.
    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("defaultIconLarge.gif"));
  }

  public static ImageIcon getDefaultProgramSmallImageIcon() throws NullPointerException {

    // Loads the same image as getProgramSmallImageIcon, with the same null-URL failure.
    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("defaultIconSmall.gif"));
  }

  public static ImageIcon getCutIcon() {

    // Toolbar images sit in an icons folder under kea/programs; these methods declare no
    // exception, yet a missing file fails the same way, with a NullPointerException from the
    // ImageIcon constructor.
    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/cut.gif"));
  }

  public static ImageIcon getCopyIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/copy.gif"));
  }

  public static ImageIcon getPasteIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/paste.gif"));
  }

  public static ImageIcon getClearIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/clear.gif"));
  }

  public static ImageIcon getNewIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/new.gif"));
  }

  public static ImageIcon getOpenIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/open.gif"));
  }

  public static ImageIcon getPrintIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/print.gif"));
  }

  public static ImageIcon getSaveIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/save.gif"));
  }

  public static ImageIcon getSearchIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/search.gif"));
  }

  public static ImageIcon getCloseIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/close.gif"));
  }

  public static ImageIcon getCancelIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/cancel.gif"));
  }

  public static ImageIcon getDeleteIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/delete.gif"));
  }

  public static ImageIcon getExitIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/exit.gif"));
  }

  public static ImageIcon getUndoIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/undo.gif"));
  }

  public static ImageIcon getRedoIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/redo.gif"));
  }

  public static ImageIcon getHelpIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/help.gif"));
  }

  public static ImageIcon getShowToolTipsIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/showToolTips.gif"));
  }

  public static ImageIcon getDatabaseIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/database.gif"));
  }

  public static ImageIcon getAnalyseDatabaseIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/analyseDatabase.gif"));
  }

  public static ImageIcon getProcessDatabaseIcon() {

    return new ImageIcon(
            (programInfoClass == null
            ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
            : programInfoClass)
            .getResource("icons/processDatabase.gif"));
  }

  /////////////////////////////////////////////////////
  ////////                                     ////////
  ////////               Utilities             ////////
  ////////                                     ////////
  /////////////////////////////////////////////////////
  private static String getDocument(
          String fileName,
          String errorText) {

    // getResourceAsStream returns null for a missing file; whatever FileIO.inputStreamToString
    // then does, any Exception it throws is caught below rather than reaching the caller.
    try {
      return FileIO.inputStreamToString(
              (programInfoClass == null
              ? (programInfoClass = loadClass("kea.programs.ProgramInfo"))
              : programInfoClass)
              .getResourceAsStream(fileName));
    } catch (Exception e) {
      // Only the message is printed, which is null for some exceptions and then prints as the word
      // null; the stack trace is dropped.
      System.err.println(e.getMessage());
    }
    // Reached only after a caught exception, since a successful read returns from inside the try.
    return errorText;
  }

  /////////////////////////////////////////////////////
  ///                                             /////
  ///                  Variables                  /////
  ///                                             /////
  /////////////////////////////////////////////////////
  static Class programInfoClass;

  ////////////////////////////////////////////////////////////
  ////////                                         ///////////
  ////////              Class Loading              ///////////
  ////////                                         ///////////
  ////////////////////////////////////////////////////////////
  static Class loadClass(String className) {

    try {
      // Class.forName uses this class's loader and initializes the class, and because the name is
      // this class's own, it is already loaded and the same Class object comes back, so two
      // threads filling the cache at once store the same value.
      return Class.forName(className);
    } catch (ClassNotFoundException error) {
      // ClassNotFoundException is checked, so it is wrapped in an unchecked error with the
      // original as cause, which lets the conditional expressions above call loadClass without a
      // try block; initCause returns Throwable, hence the cast.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(error);
    }
  }
}
