/*
 * Reads and writes named settings, kept as name=value lines in a .kea file in the user's home
 * directory, through one shared instance. getInstance creates the file with a few # header lines
 * when it does not exist, so it should be called before the other methods. Nothing is cached: each
 * call opens the file again and scans it from the top. getValue, changeValue and addProperty each
 * call containsProperty first, and store chooses between the last two by its answer.
 */
package kea.system;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.exceptions.KeaPropertiesException;

/**
 * Purpose:
 * =======
 * This is a singleton class representing Kea properties managed by Kea
 * programs.  These properties are stored in a user's home directory in a
 * file called '.kea'.
 * <p>
 *
 */
public class KeaProperties {
  
  /**
   * The constructor is empty, so creating this before the path constants below are set has no
   * effect on them; the file is touched only by getInstance.
   */
  private static final KeaProperties INSTANCE = new KeaProperties();
  
  /** The user's home directory. */
  public static final String HOME_DIRECTORY = System.getProperty("user.home");
  
  /** Name of the properties file maintained by this class. */
  public static final String PROPERTIES_FILENAME = ".kea";
  
  /** File object representing the Kea properties file. */
  public static final File PROPERTIES_FILE = new File(HOME_DIRECTORY+
                                                   File.separatorChar+
                                                   PROPERTIES_FILENAME);
  
  
  /**
   * Constructor.
   */
  private KeaProperties() {} // empty constructor															
  
  
  /**
   * Request an instance of this class.
   *
   * @return The KeaProperties instance.
   */
  public static KeaProperties getInstance() throws KeaPropertiesException {
    // Only the file's existence is checked; an existing file is used as it stands, whatever it
    // holds.
    if (PROPERTIES_FILE.exists() == false) {
      createKeaPropertiesFile();
    }															
    return INSTANCE;
  } //==== method: getInstance() ====//
  
  
  /**
   * Get the value of a Kea property.
   *
   * @param kp A Kea property object.
   * @throws KeaPropertiesException An exception.
   * @return The value stored in the Kea properties file against the specified
   * key.
   */
  public String getValue(KeaProperty kp) throws KeaPropertiesException {
    if (containsProperty(kp) == false) {
      throw new KeaPropertiesException("The property '"+kp.toString()+
                                                  "' does not exist in '"+
                                                  getFilePath()+"'.");
    }
    // Group 1 captures the key as written and group 2 everything after the '=' that follows it, so
    // a value may itself contain '=' or be empty, e.g. clustalw.path= gives an empty string.
    Pattern pattern = Pattern.compile("^("+kp.getRegexString()+")=(.*)$");
    Matcher matcher = pattern.matcher("");
    String line = null;
    try {
      BufferedReader reader =
                          new BufferedReader(new FileReader(PROPERTIES_FILE));
      while ((line = reader.readLine()) != null) {
        // The first matching line wins; later lines with the same key are never read.
        if (matcher.reset(line).matches()) {
          reader.close();
          return matcher.group(2);
        }
      } // while.
      reader.close();
      // This exception should not be thrown!!!
      throw new RuntimeException("This exception should not be thrown!  "+
            "For some reason containsProperty() method failed to detect "+
            "absence of property '"+kp.toString()+"'.");
    } catch (IOException e) {
      throw new KeaPropertiesException(e.getMessage());
    } // try
  } //==== method: getValue() ====//
  
  
  /**
   * Change the stored value of a Kea property.
   *
   * @param kp A Kea property object.
   * @param value The value to store against the key.
   */
  public void changeValue(KeaProperty kp, String value)
  throws KeaPropertiesException {
    if (containsProperty(kp) == false) {
      throw new KeaPropertiesException("The property '"+kp.toString()+
                                                  "' does not exist in '"+
                                                  getFilePath()+"'."); 
    }
    Pattern pattern = Pattern.compile("^("+kp.getRegexString()+")=(.*)$");
    Matcher matcher = pattern.matcher("");
    
    try {
      BufferedReader reader =
                          new BufferedReader(new FileReader(PROPERTIES_FILE));
      String line = null;
      // Every line is kept in order, comments included, so the whole file can be written back, and
      // every line matching the key gets the new value, not only the first.
      ArrayList newList = new ArrayList();
      while ( (line = reader.readLine()) != null ) {
        if (matcher.reset(line).matches()) {
          newList.add(matcher.group(1)+"="+value);
        } else {
          newList.add(line);
        } // if.
      } // while.
      reader.close();
      // Opening the FileWriter without append truncates the file, so this comes only after the
      // reader is closed and all lines are held in newList.
      PrintWriter writer =
                          new PrintWriter(new FileWriter(PROPERTIES_FILE));
      for (int i=0; i<newList.size(); i++) {
        writer.println( (String) newList.get(i));
      }
      writer.close();
    } catch (IOException e) {
      throw new KeaPropertiesException(e.getMessage());
    } // try
  } //==== method: changeValue() ====//
  
  
  /** This method will handle adding a new property or changing the value of
   * an existing property. */
  public void store(KeaProperty kp, String value)
  throws KeaPropertiesException {
    // Existence is checked here and again inside the chosen method, so each call scans the file at
    // least twice.
    if (containsProperty(kp) == true) {
      changeValue(kp, value);
    } else {
      addProperty(kp, value);
    } // if.
  } //==== method: store() ====//
  
  
  /**
   * Add a Kea property.
   *
   * @param kp A Kea property object.
   * @throws KeaPropertiesException An exception.
   * @param value The value to store against the key.
   */
  public void addProperty(KeaProperty kp, String value)
  throws KeaPropertiesException {
    if (containsProperty(kp) == true) {
      throw new KeaPropertiesException("The property '"+kp.toString()+
                                                "' already exists in "+
                                                getFilePath()+"."); 
    }
    try {
      // The true flag appends after the existing contents, and the key written is kp.toString(),
      // which the property's regex must match for later lookups to find it.
      PrintWriter writer =
                     new PrintWriter(new FileWriter(PROPERTIES_FILE, true));
      writer.println(kp.toString()+"="+value);
      writer.close();
    } catch (IOException e) {
      throw new KeaPropertiesException(e.getMessage());
    } // try
  } //==== method: addProperty() ====//
  
  
  /**
   * Determine if a particular Kea property is defined in the Kea properties
   * file.
   *
   * @param kp A Kea property object.
   * @throws KeaPropertiesException An exception.
   * @return True if the property is defined in the Kea properties file.
   */
  public boolean containsProperty(KeaProperty kp)
  throws KeaPropertiesException {
    try {
      String line = null;
      BufferedReader reader = new BufferedReader(new FileReader(PROPERTIES_FILE));
      while ((line = reader.readLine()) != null) {
        // Check if 'line' starts with just upto the first '='.
        if (line.matches("^"+kp.getRegexString()+"=.*$")) {
          reader.close();
          return true;
        }
      } // while.
      reader.close();
    } catch (IOException e) {
      throw new KeaPropertiesException(e.getMessage());
    } // try
    // Reached when no line matched, including a file that holds only the header lines.
    return false;
  } //==== method: containsProperty() ====//
  
  
  /** Get the file object of the properties file. */
  public File getFile() {
    return PROPERTIES_FILE;
  } //==== method: getFile() ====//
  
  
  /** Get the path of the properties file. */
  public String getFilePath() {
    return PROPERTIES_FILE.getAbsolutePath();
  } //==== method: getFilePath() ====//
  
  
  /** Create an empty kea properties file. */
  private static void createKeaPropertiesFile() throws KeaPropertiesException {
    try {
      // The header lines start with '#', which no key pattern matches, so changeValue writes them
      // back unchanged and they are never read as properties.
      PrintWriter writer = new PrintWriter(new FileWriter(PROPERTIES_FILE));
      writer.println("# Properties file for kea Toolkit programs.");
      writer.println("# =========================================");
      writer.println("#");
      writer.close();
    } catch (IOException e) {
      throw new KeaPropertiesException(e.getMessage());
    } // try
  } //==== method: createKeaPropertiesFile() ====//
  
} //end: class KeaProperties.
