package kea.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/*
 * Class : kea.util.NumberUtil
 * 
 * Purpose : A class to hold utility methods for displaying numbers.
 * 
 */
public class NumberUtil {

    private NumberUtil(){}

    /**
     * Rounds a value (half up) to the given number of decimal places, for display.
     * 
     * @param value the value to round.
     * @param decimalPlaces the number of decimal places shown.
     * @return the rounded value, with exactly <code>decimalPlaces</code> decimal places; a value
     * that is not a number or is infinite is returned as Java prints it.
     */
    public static String roundup(double value, int decimalPlaces) {
        if(Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
        return new BigDecimal(Double.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP).toPlainString();
    }

}
