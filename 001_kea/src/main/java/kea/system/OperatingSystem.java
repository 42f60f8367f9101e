/*
 * Maps the os.name system property to fixed OperatingSystemType and OperatingSystemName constants,
 * reading the property again on each call.
 */
package kea.system;

/** This class groups together methods that relate to the operating system that
 * this class is being used on. */
public class OperatingSystem {
  
  private OperatingSystem() {} // no instances.
  
  /** Get the type of the operating system. E.g. Windows, Unix, etc. */
  public static OperatingSystemType getType() {
    String type = System.getProperty("os.name");
    
    // Only Linux is an exact, case-insensitive test; the others are case-sensitive prefixes, so
    // Windows XP gives Windows and Mac OS X gives Mac, while a name such as SunOS falls through to
    // Unknown.
    if (type.equalsIgnoreCase("Linux")) {
      return kea.system.OperatingSystemType.Unix;
    } else if (type.startsWith("Windows")) {
      return kea.system.OperatingSystemType.Windows;
    } else if (type.startsWith("Mac")) {
      return kea.system.OperatingSystemType.Mac;
    } else { // should NOT happen!
      return kea.system.OperatingSystemType.Unknown;
    } // if.
    
  } //==== method: getType() ====//
  
  
  /** Get the name of the operating system. E.g. Windows XP, Windows 95,
   * Linux, etc. */
  public static OperatingSystemName getName() {
    String osName = System.getProperty("os.name");
    
    // Each name must match exactly apart from case, with or without the space, so a Windows name
    // that is not listed here gives Unknown even though getType reports Windows.
    if (osName.equalsIgnoreCase("Windows XP")  ||
        osName.equalsIgnoreCase("WindowsXP")     ) {
      return OperatingSystemName.WinXP;
    } else if (osName.equalsIgnoreCase("Windows 2000")  ||
               osName.equalsIgnoreCase("Windows2000")     ) {
      return OperatingSystemName.Win2000;
    } else if (osName.equalsIgnoreCase("Windows NT")  ||
               osName.equalsIgnoreCase("WindowsNT")     ) {
      return OperatingSystemName.WinNT;
    } else if (osName.equalsIgnoreCase("Windows ME")  ||
               osName.equalsIgnoreCase("WindowsME")     ) {
      return OperatingSystemName.WinME;
    } else if (osName.equalsIgnoreCase("Windows 98")  ||
               osName.equalsIgnoreCase("Windows98")     ) {
      return OperatingSystemName.Win98;
    } else if (osName.equalsIgnoreCase("Windows 95")  ||
               osName.equalsIgnoreCase("Windows95")     ) {
      return OperatingSystemName.Win95;
    } else if (osName.equalsIgnoreCase("Mac OS")  ||
               osName.equalsIgnoreCase("MacOS")     ) {
      // Mac OS is tested before Mac OS X, but both tests are exact matches, so their order does
      // not change the result.
      return OperatingSystemName.MacOS;
    } else if (osName.equalsIgnoreCase("Mac OS X")  ||
               osName.equalsIgnoreCase("MacOSX")     ) {
      return OperatingSystemName.MaxOSX;
    } else if (osName.equalsIgnoreCase("Linux")) {
      return kea.system.OperatingSystemName.Linux;
    } else { // should NOT happen!
      return kea.system.OperatingSystemName.Unknown;
    } // if.
    
  } //==== method: getName() ====//
  
  
} //==== class: OperatingSystem ====//
