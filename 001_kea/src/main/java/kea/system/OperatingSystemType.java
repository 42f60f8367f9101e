/*
 * Defines the four operating system families that OperatingSystem.getType returns as the only
 * instances, comparable by reference, with toString giving the family name.
 */
package kea.system;

public class OperatingSystemType {
  public static final OperatingSystemType Unix = new OperatingSystemType("Unix");
  public static final OperatingSystemType Windows = new OperatingSystemType("Windows");
  public static final OperatingSystemType Mac = new OperatingSystemType("Mac");
  public static final OperatingSystemType Unknown = new OperatingSystemType("Unknown");
  
  private final String _name;
  
  private OperatingSystemType(String name) {
    _name = name;
  }

  /** Override the inherited method. */
  public String toString() {
    return _name;
  }
}
