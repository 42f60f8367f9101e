package kea.exceptions;

/**
 * This exception class is used whenver there is an error in generating an alignment.
 */
public class AlignmentException extends Exception
{
    public AlignmentException()
    {
    }
    
    public AlignmentException(String message)
    {
        super(message);
    }
};
