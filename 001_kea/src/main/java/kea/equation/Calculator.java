package kea.equation;

/**
 * An interface that identifies calculators.  All calculators implement this
 * interface.
 */
public interface Calculator extends Equation
{
}
