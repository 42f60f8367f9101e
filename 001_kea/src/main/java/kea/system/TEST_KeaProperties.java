/*
 * Exercises KeaProperties by getting the instance, which creates the file if needed, and then
 * changing LastDirectoryPath to a fixed string. If that key is not yet in the file, changeValue
 * throws and the message goes to standard error.
 */
package kea.system;

import kea.exceptions.KeaPropertiesException;

/**
 * Purpose:
 * =======
 * This is a test class for KeaProperties.
 * <p>
 *
 */
class TEST_KeaProperties {
  
  /**
   * Main method (for running this class).
   */
  public static void main(String[] args) {
    TEST_KeaProperties ts = new TEST_KeaProperties();
  } //==== method: main() ====//
  
  
  /** Constructor. */
  public TEST_KeaProperties() {
    KeaProperties kp = null;
    try {
      kp = KeaProperties.getInstance();
      kp.changeValue(KeaProperty.LastDirectoryPath, "hello!");
    } catch (KeaPropertiesException e) {
      System.err.println(e.getMessage());
    } // try
  } //==== method: TEST_KeaProperties() ====//
  
} //==== class: TEST_KeaProperties ====//
