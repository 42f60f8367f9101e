package kea.chemistry;

/**
 * Substances that are <code>Cationic</code> have a net positive charge.
 */
public interface Cationic extends Ionic {

}
