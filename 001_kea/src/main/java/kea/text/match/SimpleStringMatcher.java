package kea.text.match;

import kea.exceptions.UnequalStringLengthException;

/**
 * <p><code>SimpleStringMatcher</code> provides utility methods
 * for finding similarities between strings.</p>
 */
public class SimpleStringMatcher {

    /*****************************************
     * CONSTRUCTORS
     * **************************************/


    private SimpleStringMatcher() {}


    /*****************************************
     * METHODS
     * **************************************/

    /**
     * <p>Returns <code>true</code> if the two strings match by no more than the specified
     * number of differences.</p>
     * 
     * <p>This method uses a simple algorithm for determining if two strings match.
     * The algorithm simply checks character for character looking for
     * differences between the strings.</p>
     * 
     * @param string1 A string to compare.
     * @param string2 A string to compare.
     * @param maxDifferences The maximum number of differences allowed below which the two strings would
     * be regarded as matching each other.
     * @param ignoreCase Set to <code>true</code> to ignore the case of the two strings when they are being
     * compared, otherwise the case of each string is taken into account.
     * 
     * @return <true> if there is no more than the specified number of differences
     * between the two strings.
     * 
     * @throws UnequalStringLengthException If the specified strings are not of the same length.
     */
    public static boolean matches(String string1, String string2, int maxDifferences, boolean ignoreCase) throws UnequalStringLengthException {
        
        
        if (string1.length() != string2.length()) {
            throw new UnequalStringLengthException("String1 and string2 should have the same length; string1 length is "
                                                   + string1.length() + " whilst string2 length is " + string2.length() + ".");
        }
        
        if (ignoreCase) {
            string1 = string1.toUpperCase();
            string2 = string2.toUpperCase();
        }
        
        if (string1.equals(string2)) return true;
        
        char[] s1 = string1.toCharArray();
        char[] s2 = string2.toCharArray();
        
        int differences = 0;
        
        for (int i = 0; i < s1.length; i++) {
            
            if (s1[i] != s2[i]) differences++;
            
            if (differences > maxDifferences) {
                return false;
            }
           
        }
        
        return true;
    }
}
