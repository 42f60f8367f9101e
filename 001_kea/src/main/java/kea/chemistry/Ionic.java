package kea.chemistry;

/**
 * Substances that are <code>Ionic</code> display partial or significant charge.
 */
public interface Ionic {

}
