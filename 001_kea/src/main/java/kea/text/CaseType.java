package kea.text;

/**
 * <p>
 * <code>CaseType</code> is a simple datatype prepresenting the case
 * of a <code>java.lang.String</code> object or
 * <code>java.lang.Character</code> object.
 * </p>
 * <p>
 * This class is a model of the <em>type-safe enum</em> idiom.
 * </p>
 */
public class CaseType {
    /**
     * Represents text that is all uppercase.
     */
    public static final CaseType UpperCase = new CaseType("uppercase");

    /**
     * Represents text that is all lowercase.
     */
    public static final CaseType LowerCase = new CaseType("lowercase");

    /**
     * Represents text containing both uppercase characters
     * and lowercase characters.
     */
    public static final CaseType MixedCase = new CaseType("mixed case");


    private String _name;


    private CaseType(String name) {
        _name = name;
    }


    /**
     * <p>Given a character type, this method returns the
     * associated <code>CaseType</code> object.</p>
     * 
     * @param c The character for which to return the
     * associated <code>CaseType</code> object.
     * 
     * @return <code>CaseType.UpperCase</code> if the specified
     * character is upper case, otherwise <code>CaseType.LowerCase</code>.
     */
    public static CaseType getEnum(char c) {
        if (Character.isUpperCase(c))
            return UpperCase;
        else
            return LowerCase;
    }


    /**
     * <p>Given a string returns the 
     * associated <code>CaseType</code> object.</p>
     * 
     * @param text The string for which to return the
     * associated <code>CaseType</code> object.
     * 
     * @return <code>CaseType.UpperCase</code> if the specified
     * string is entirely upper case, <code>CaseType.LowerCase</code>
     * if the specified string is entirely lower case, or <code>
     * CaseType.MixedCase</code> if the string contains uppercase
     * characters and lowercase characters.
     * 
     * @throws NullPointerException If the specified string is
     * <code>null</code>.
     */
    public static CaseType getEnum(String text) {

        CaseType type = null;

        // only letters have a case: spaces, digits and punctuation are passed over
        char[] chars = text.replaceAll("\\P{L}", "").toCharArray();
        if (chars.length == 0)
            return LowerCase;
        type = getEnum(chars[0]);

        for (int i = 0; i < chars.length; i++) {

            if (type != getEnum(chars[i])) {
                return CaseType.MixedCase;
            }
        }

        return type;
    }

    
    /**
     * {@inheritDoc}
     */
    public String toString() {
        return _name;
    }
}
