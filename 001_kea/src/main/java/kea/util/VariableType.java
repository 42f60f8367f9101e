/*
 * Type-safe enumeration of the kinds of dataset variables, held as a fixed set of singleton
 * instances that are compared by identity. Each constant's toString gives its lower-case name.
 */
package kea.util;

/*
 * 
 * Purpose : a Basic enum container class for distinguishing the types of variables within a dataset.
 * 
 */
public class VariableType {

    public static final VariableType String = new VariableType("string");
    public static final VariableType Integer = new VariableType("integer");
    public static final VariableType Long = new VariableType("long");
    public static final VariableType Float = new VariableType("float");
    public static final VariableType Double = new VariableType("double");
    public static final VariableType Mixed = new VariableType("mixed");
    public static final VariableType Unknown = new VariableType("unknown");

    private String _name;

    private VariableType(String name) {
        _name = name;
    }

    /**
     * Maps a value to String, Integer, Long, Float or Double; Mixed and Unknown never come from
     * here. In this class, String after instanceof means the java.lang type, while String after
     * return means the constant. A null argument fails every test and then throws
     * NullPointerException at getClass.
     */
    public static VariableType getEnum(Object obj) throws IllegalArgumentException {
        if (obj instanceof String) {
            return String;
        }
        else if (obj instanceof Integer) {
            return Integer;
        }
        else if (obj instanceof Long) {
            return Long;
        }
        else if (obj instanceof Float) {
            return Float;
        }
        else if (obj instanceof Double) {
            return Double;
        }
        throw new IllegalArgumentException("The Object '" + obj.getClass().toString() + "' is not supported by VariableType.");
    }

    public String toString() {
        return _name;
    }

}
