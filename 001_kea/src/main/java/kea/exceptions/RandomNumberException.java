package kea.exceptions;

/**
 * This exception class is thrown when there is a problem generating
 * a random number.
 */
public class RandomNumberException extends Exception
{
    public RandomNumberException()
    {
    }
    
    public RandomNumberException(String message)
    {
        super(message);
    }
};
