package kea.chemistry;

/**
 * Substances that are <code>Anionic</code> have a net negative charge.
 */
public interface Anionic extends Ionic {

}
