/*
 * Element subtype with no added state; MagnesiumCation extends it.
 */
package kea.chemistry.elements;

public class Magnesium extends Element {

}
