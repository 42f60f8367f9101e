package kea.statistics;

/**
 *
 * Variable is a meta-interface used to represent 
 * variable classes such as MeasurementVariable
 */


public interface Variable{

}
