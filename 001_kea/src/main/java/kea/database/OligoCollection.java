package kea.database;

/**
 * Implementations of <code>OligoCollection</code> provide a container for <code>Oligo</code> objects.
 */
public interface OligoCollection{
	public void addOligo(Oligo oligo);
	public Oligo getOligo(int index);
	public int getSize();
}
