package kea.exceptions;

/**
 * This exception class is used whenever someone tries to create an
 * alignment (or sub-alignment) and provides incorrect arguments.
 */
public class AlignmentArgumentException extends Exception
{
    public AlignmentArgumentException()
    {
    }
    
    public AlignmentArgumentException(String message)
    {
        super(message);
    }
};
