/*
 * Prints the result of one case-sensitive SimpleStringMatcher.matches call on two six-letter
 * words.
 */
package kea.text.match;

import kea.exceptions.UnequalStringLengthException;

class TEST_StringMatcher {

    public static void main(String[] args) {

        new TEST_StringMatcher();
    }

    public TEST_StringMatcher() {
        try {

            // Differs at c/k, a/e and T/t; the third difference exceeds 2, so this prints false.
            boolean answer = SimpleStringMatcher.matches("catTle", "kettle", 2, false);

            System.out.println("answer = " + answer);
        }
        catch (UnequalStringLengthException e) {
            System.out.println("Opps: " + e.getMessage());
        }

    }
}
