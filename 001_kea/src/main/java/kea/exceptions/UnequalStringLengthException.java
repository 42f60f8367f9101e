package kea.exceptions;

/**
 * This is a simple Exception class that we can use to detect when two
 * strings are of unequal length.
 */
public class UnequalStringLengthException extends Exception
{
    public UnequalStringLengthException()
    {
    }
    
    public UnequalStringLengthException(String message)
    {
        super(message);
    }
};
