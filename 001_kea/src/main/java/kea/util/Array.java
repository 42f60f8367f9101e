/*
 * Static helpers for primitive and wrapper arrays. removeDuplicates sorts a copy and keeps each
 * distinct value once. The convert methods widen or narrow element types, and toPrimitiveTypeArray
 * and toObjectArray unbox or box one element at a time. subArray copies a contiguous slice. Every
 * method builds and returns a new array and leaves its argument's contents as they were.
 */
package kea.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Filename : Array.java   
 * Class : kea.util.Array
 * 
 * Purpose : A class to hold utility methods regarding Java arrays.
 * 
 */
public class Array {
    
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private Array() {}
    
    /**
     * Removes all duplicates and orders ascending.
     */
    public static int[] removeDuplicates(int[] array) {

        // Ensure array is big enough:
        if (array.length < 2) throw new IllegalArgumentException("Array to small!");

        int i;
        // sort array in ascending order
        array = (int[]) array.clone();
        // Sorting a clone leaves the caller's array in its original order. Once sorted, equal
        // values sit side by side, so comparing each element with its predecessor is enough to
        // spot repeats.
        Arrays.sort(array);

        // make a list to hold array of items
        ArrayList list = new ArrayList();

        // copy first value into list
        list.add(new Integer(array[0]));

        // copy remaining values into list
        for (i = 1; i < array.length; i++) {
            // Because the copy is sorted, an element greater than its predecessor starts a new
            // value. For example {3, 1, 3, 2} sorts to {1, 2, 3, 3} and yields the list 1, 2, 3.
            if (array[i] > array[i-1]) {
                list.add(new Integer(array[i]));
            }
        }

        // convert the list into an array
        int[] toReturn = new int[list.size()];
        // Unboxes the collected Integers into an array sized exactly to the number of distinct
        // values, still in ascending order.
        for (i = 0; i < list.size(); i++) {
            toReturn[i] = ((Integer)list.get(i)).intValue();
        }

        // return the array
        return toReturn;
    }

    /**
     * Gives the same result as convertToDouble(int[]), to which it delegates.
     */
    public static double[] convert(int[] array) {
        return convertToDouble(array);
    }

    public static double[] convertToDouble(int[] array) {
        double[] toReturn = new double[array.length];

        for (int i = 0; i < array.length; i++) {
            // Each int converts to double exactly, since every int fits within a double's 53-bit
            // significand.
            toReturn[i] = (double)array[i];
        }

        return toReturn;

    }
    
    public static double[] convertToDouble(float[] array) {
        double[] toReturn = new double[array.length];

        for (int i = 0; i < array.length; i++) {
            // Widening from float to double is exact, so each element keeps its float value.
            toReturn[i] = (double)array[i];
        }

        return toReturn;

    }
    
    public static float[] convertToFloat(double[] array) {
        float[] toReturn = new float[array.length];

        for (int i = 0; i < array.length; i++) {
            // Narrowing rounds each value to the nearest float. Magnitudes beyond the float range
            // become infinity, and very small ones may become zero.
            toReturn[i] = (float)array[i];
        }

        return toReturn;

    }

    public static String[] toStringArray(List list) {
        String[] array = new String[list.size()];
        // The target array has exactly list.size() slots, so toArray fills it in place. An element
        // that is not a String raises ArrayStoreException.
        list.toArray(array);
        return array;
    }

    public static int[] toPrimitiveTypeArray(java.lang.Integer[] array) {
        int[] returnArray = new int[array.length];

        for (int i = 0; i < array.length; i++) {
            // Unboxes in index order; a null element raises NullPointerException here, as in the
            // other toPrimitiveTypeArray overloads.
            returnArray[i] = ((java.lang.Integer)array[i]).intValue();
        }

        return returnArray;

    }

    public static double[] toPrimativeTypeArray(Double[] array) {
        double[] returnArray = new double[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = ((Double)array[i]).doubleValue();
        }

        return returnArray;

    }

    public static float[] toPrimativeTypeArray(Float[] array) {
        float[] returnArray = new float[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = ((Float)array[i]).floatValue();

        }

        return returnArray;

    }

    public static char[] toPrimativeTypeArray(Character[] array) {
        char[] returnArray = new char[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = (array[i].charValue());

        }

        return returnArray;

    }
    
    public static Long[] toObjectArray(long[] array) {
        Long[] returnArray = new Long[array.length];

        for (int i = 0; i < array.length; i++) {
            // Boxes each element into a new wrapper object, keeping index order; the other
            // toObjectArray overloads do the same.
            returnArray[i] = new Long(array[i]);
        }

        return returnArray;

    }
    
    public static Double[] toObjectArray(double[] array) {
        Double[] returnArray = new Double[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = new Double(array[i]);
        }

        return returnArray;

    }

    public static Integer[] toObjectArray(int[] array) {
        Integer[] returnArray = new Integer[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = new Integer(array[i]);
        }

        return returnArray;

    }

    public static Float[] toObjectArray(float[] array) {
        Float[] returnArray = new Float[array.length];

        for (int i = 0; i < array.length; i++) {
            returnArray[i] = new Float(array[i]);
        }

        return returnArray;

    }
    
    /**
     * @return  true if an odd number of values are contained within an array.
     */
    public static boolean hasOddNumberOfValues(double[] array){
        // Only the length is examined, not the values. An empty array counts as even and gives
        // false.
        if (array.length % 2 == 0){
            return false;
        }
        else{
            return true;
        }
    }
    
    /**
     * Copies objects[start] through objects[start + length - 1] into a new array of size length,
     * so subArray(a, 2, 3) returns {a[2], a[3], a[4]}. A slice running past either end raises
     * ArrayIndexOutOfBoundsException, and a negative length raises NegativeArraySizeException.
     * Every subArray overload below follows these rules.
     */
    public static float[] subArray(float[] objects, int start, int length) {
        float[] returnArray = new float[length];
        for (int i = start; i < (start + length); i++){
            // Subtracting start shifts the source index so the result is filled from index zero.
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }
    
    public static double[] subArray(double[] objects, int start, int length) {
        double[] returnArray = new double[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }
    
    public static int[] subArray(int[] objects, int start, int length) {
        int[] returnArray = new int[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }

    public static char[] subArray(char[] objects, int start, int length) {
        char[] returnArray = new char[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }
    
    public static String[] subArray(String[] objects, int start, int length) {
        String[] returnArray = new String[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }

    public static boolean[] subArray(boolean[] objects, int start, int length) {
        boolean[] returnArray = new boolean[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }

    public static byte[] subArray(byte[] objects, int start, int length) {
        byte[] returnArray = new byte[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }
    
    public static short[] subArray(short[] objects, int start, int length) {
        short[] returnArray = new short[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }

    public static long[] subArray(long[] objects, int start, int length) {
        long[] returnArray = new long[length];
        for (int i = start; i < (start + length); i++){
            returnArray[i - start] = objects[i];
        }
        return returnArray;
    }
    
    
}
