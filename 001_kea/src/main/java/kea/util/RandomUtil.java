/*
 * Draws a set of distinct pseudo-random ints from a half-open range, using one shared
 * java.util.Random. getRandomNumbers fills a buffer of size + EXCESS draws from getRandomNumber,
 * redrawing so the first size are distinct. It then passes the buffer through
 * Array.removeDuplicates, which sorts it, and returns the first size entries in ascending order.
 */
package kea.util;

import java.util.Random;

import kea.exceptions.RandomNumberException;

public class RandomUtil {
    
    /**
     * Shared by every instance and call, so all draws advance the same sequence.
     */
    private final static Random RANDOM = new Random();
    //We create more random numbers than will be needed to ensure we don't loose out on enough unique ones.
    private final static int EXCESS = 10;
    /**
     * The loop runs while attempts <= ALLOWED_ATTEMPTS, counting from zero, so it allows up to six
     * rounds.
     */
    private final static int ALLOWED_ATTEMPTS = 5;
    
    public RandomUtil(){}
    
    public int[] getRandomNumbers(int size, int lowerLimit, int upperLimit) throws RandomNumberException,
                                                                                 IllegalArgumentException {

        //Some exceptional cases should we fall so far beyond the pail that they are not possible.
        if(size >= (upperLimit - java.lang.Math.max(lowerLimit, 0))){
            // Rejects ranges too narrow for size distinct values. With lowerLimit 0 and upperLimit
            // 1000, size must be below 1000. A negative lowerLimit counts as 0 in this check.
            throw new IllegalArgumentException("Illogical parameters: size = " + size + ", " +
                                             "lower limit = " + lowerLimit + ", " +
                                             "upper limit = " + upperLimit);
        }
        
        if (size == 1) { throw new IllegalArgumentException("Size too small."); }
        
        int[] randomNumbers = null;
        
        int attempts = 0;
        for(; attempts <= ALLOWED_ATTEMPTS ; attempts++){
            
            // The buffer holds size + EXCESS draws. Only the first size draws are forced distinct;
            // the extra ones may repeat.
            int[] rand = new int[size + EXCESS];
            
            for(int i = 0; i<size + EXCESS; i++){
                // Redraws while the value already appears among rand[0] to rand[i - 1].
                do{
                    rand[i] = getRandomNumber(lowerLimit, upperLimit);
                }while(i < size && contains(rand, i, rand[i]));
            }
            
            // removeDuplicates sorts the buffer, so the entries copied below are the smallest
            // distinct values drawn, in ascending order.
            randomNumbers = Array.removeDuplicates(rand);
            
            if(randomNumbers.length >= size){
                int[] toReturn = new int[size];
                for(int i = 0; i<size; i++){
                    toReturn[i] = randomNumbers[i];
                }
                
                return toReturn;
            }
            
        }
        
        throw new RandomNumberException("Unable to generate sufficient random numbers after "
                                        + attempts
                                        + " attempts! "
                                        + "Generated "
                                        + randomNumbers.length
                                        + ", required "
                                        + size
                                        );
    
    }
    
    public int getRandomNumber(int lowerLimit, int upperLimit){
        if(lowerLimit >= upperLimit){
            throw new IllegalArgumentException("Illogical parameters: " +
                                                "lower limit = " + lowerLimit +
                                                "upper limit = " + upperLimit);
        }
        
        int number;
        do{
            // nextInt(upperLimit) yields 0 to upperLimit - 1 and requires upperLimit above zero.
            // Draws below lowerLimit are discarded, so for limits 5 and 8 only 5, 6 or 7 is
            // returned.
            number = RANDOM.nextInt(upperLimit);
        }while(number < lowerLimit);
        return number;
    }
    
    /**
     * Looks only at the first count entries of values.
     */
    private static boolean contains(int[] values, int count, int value){
        for(int i = 0; i < count; i++){
            if(values[i] == value){ return true; }
        }
        return false;
    }

}
