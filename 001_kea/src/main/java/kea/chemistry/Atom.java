/*
 * Abstract Substance subtype for atoms; adds no state or behaviour.
 */
package kea.chemistry;

public abstract class Atom extends Substance {

}
