/*
 * Names the settings that KeaProperties stores, as a fixed set of constants. Each constant pairs
 * the key written to the file with a regular expression that finds it. The expression is the key
 * with each '.' escaped, so it matches only that literal text. A new constant must keep the two in
 * step, or lookups will miss the lines that addProperty writes.
 */
package kea.system;

/**
 * Purpose:
 * =======
 * This class is used to represent a named property that is accessible
 * (via KeaProperties singleton) to all of the programs in the toolkit.
 * This class does not store the properties, the properties are stored in
 * a .kea properties file located in the home directory.
 * <p>
 *
 */
public class KeaProperty {
  
  /** A property to represent the path to clustalw. */
  public static final KeaProperty ClustalwPath
                                = new KeaProperty("clustalw.path",
                                                      "clustalw\\.path");
  
  /** A property to represent the last directory used. */
  public static final KeaProperty LastDirectoryPath
                                = new KeaProperty("last.directory.path",
                                                      "last\\.directory\\.path");
  
  
  private final String _name;
  private final String _regexString;
  
  
  /**
   * Constructor.
   */
  private KeaProperty(String name, String regexString) {
    _name = name;
    _regexString = regexString;
  } //==== method: KeaProperty() ====//
  
  
  /** Override the inherited method. */
  public String toString() {
    return _name;
  } //==== method: toString() ====//
  
  
  /** A regular expression property in string form by which this object can be
   * identified. */
  public String getRegexString() {
    return _regexString;
  } //==== method: getRegexString() ====//
  
} //==== class: KeaProperty ====//
