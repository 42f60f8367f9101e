/*
 * Concrete Substance subtype that adds no state or behaviour of its own.
 */
package kea.chemistry;

public class Compound extends Substance {

}
