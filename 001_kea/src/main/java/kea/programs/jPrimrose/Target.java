package kea.programs.jPrimrose;

import kea.database.Record;

/**
 * This class represents a target object, containing a reference to a <u>record</u>
 * in its respective database and whether or not this is selected.
 *
 */
public final class Target
{
    private final Record _record;
    private boolean _selected;


    public Target(Record record, boolean selected)
    {
        _record = record;
        _selected = selected;
    }

    public static Target clone(Target target)
    {
        return new Target(target.getRecord(), target.isSelected());
    }

    public Record getRecord()
    {
        return _record;
    }

    public boolean isSelected()
    {
        return _selected;
    }

    public void toggleSelection()
    {
        _selected = !_selected;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(_record.getName());
        sb.append(" (");
        sb.append(_record.getCode());
        sb.append("), ");
        sb.append("selected=");
        sb.append(_selected);
        return sb.toString();
    }
}
