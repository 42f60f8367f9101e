/*
 * Abstract Atom subtype that Magnesium and Sodium extend; adds nothing itself.
 */
package kea.chemistry.elements;

import kea.chemistry.Atom;

public abstract class Element extends Atom {

}
