/*
 * Keeps targets in insertion order in a list, looks them up by record or by position, and counts
 * or extracts those whose selected flag is set. Duplicates are not rejected.
 */
package kea.programs.jPrimrose;

import java.util.ArrayList;

import kea.database.Record;

/**
 * This class is a collection of target objects.
 *
 */
public class TargetCollection
{
    private final ArrayList _store = new ArrayList();


    public void addTarget(Target target)
    {
        _store.add(target);
    }

    /**
     * Matches by reference identity rather than equals, and returns the first target holding that
     * record, or null when none does.
     */
    public Target getTarget(Record record)
    {
        for (int i=0; i<_store.size(); i++)
        {
            Target target = (Target)_store.get(i);
            if (target.getRecord() == record) return target;
        }
        return null;
    }

    public Target getTarget(int index)
    {
        // An index outside 0 to getSize()-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return (Target)_store.get(index);
    }

    public int getSize()
    {
        return _store.size();
    }

    // Determines how many targets 'selected' flags are set.
    public int getNumberSelected()
    {
        int count = 0;

        for (int i=0; i<_store.size(); i++)
        {
            Target target = (Target)_store.get(i);
            if (target.isSelected()) count++;
        }

        return count;
    }

    // Returns targets with 'selected' flags that are set.
    public Target[] getSelectedTargets()
    {
        // Builds a new array on each call, in insertion order. When no target is selected the
        // array is empty, never null.
        ArrayList selectedTargets = new ArrayList();

        for (int i=0; i<_store.size(); i++)
        {
            Target target = (Target)_store.get(i);
            if (target.isSelected()) selectedTargets.add(target);
        }

        Target[] selectedTargetsArray = new Target[selectedTargets.size()];
        selectedTargets.toArray(selectedTargetsArray);

        return selectedTargetsArray;
    }
}
