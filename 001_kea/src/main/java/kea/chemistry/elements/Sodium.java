/*
 * Element subtype with no added state; SodiumCation extends it.
 */
package kea.chemistry.elements;

public class Sodium extends Element {

}
