/*
 * Index-addressed container of OligoRecord entries plus a notes string.
 */
package kea.database;

public interface OligoDatabase{
	public void addRecord(OligoRecord record);
	public OligoRecord getRecord(int index);
	public int getSize();
	public void setNotes(String notes);
	public String getNotes();
}
