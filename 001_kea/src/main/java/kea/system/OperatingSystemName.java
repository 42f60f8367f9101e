/*
 * Defines the fixed set of operating system names that OperatingSystem.getName returns. The
 * private constructor makes these the only instances, so they can be compared with ==. toString
 * gives the display text, e.g. Windows XP, and Unknown covers any name not recognised.
 */
package kea.system;

public class OperatingSystemName {
  public static final OperatingSystemName WinXP = new OperatingSystemName("Windows XP");
  public static final OperatingSystemName Win2000 = new OperatingSystemName("Windows 2000");
  public static final OperatingSystemName WinNT = new OperatingSystemName("Windows NT");
  public static final OperatingSystemName WinME = new OperatingSystemName("Windows ME");
  public static final OperatingSystemName Win98 = new OperatingSystemName("Windows 98");
  public static final OperatingSystemName Win95 = new OperatingSystemName("Windows 95");
  public static final OperatingSystemName MacOS = new OperatingSystemName("Mac OS");
  public static final OperatingSystemName MaxOSX = new OperatingSystemName("Mac OS X");
  public static final OperatingSystemName Linux = new OperatingSystemName("Linux");
  public static final OperatingSystemName Unknown = new OperatingSystemName("Unknown");
  
  private final String _name;
  
  private OperatingSystemName(String name) {
    _name = name;
  }

  /** Override the inherited method. */
  public String toString() {
    return _name;
  }
}
