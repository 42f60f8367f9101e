/*
 * Maps positions between a gapped sequence and its bases with two hash maps: the given one, from
 * position without gaps to position with gaps, and its inverse, built once in the constructor.
 * Lookups box the int as an Integer, and lookUp throws IllegalArgumentException when there is no
 * entry.
 */
package kea.sequences.nucleicAcid.position;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Position key built on the map of <code>SequenceUtil.createPositionKey</code>
 * (position without gaps to position with gaps) and its inverse.
 */
final class _PositionKey implements PositionKey
{
	private final HashMap _withGaps;
	private final HashMap _withoutGaps = new HashMap();
	private final int _sizeWithGaps;

	_PositionKey(HashMap withGaps, int sizeWithGaps)
	{
		_withGaps = withGaps;
		_sizeWithGaps = sizeWithGaps;

		// Inverts each entry, so for "A-C" the entries 1→1 and 2→3 become 1→1 and 3→2.
		for (Iterator i = _withGaps.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			_withoutGaps.put(entry.getValue(), entry.getKey());
		}
	}

	public int getSize()
	{
		// Each base is one key, so the entry count is the base count.
		return _withGaps.size();
	}

	public int getSizeWithGaps()
	{
		return _sizeWithGaps;
	}

	public int getPositionWithGaps(int positionWithoutGaps)
	{
		return lookUp(_withGaps, positionWithoutGaps);
	}

	public boolean hasPositionWithoutGaps(int positionWithGaps)
	{
		return _withoutGaps.containsKey(Integer.valueOf(positionWithGaps));
	}

	public int getPositionWithoutGaps(int positionWithGaps)
	{
		return lookUp(_withoutGaps, positionWithGaps);
	}

	public boolean hasCorrespondingTruePosition(int absolutePosition)
	{
		return hasPositionWithoutGaps(absolutePosition);
	}

	public int getTruePosition(int absolutePosition)
	{
		return getPositionWithoutGaps(absolutePosition);
	}

	private static int lookUp(HashMap map, int position)
	{
		Integer value = (Integer) map.get(Integer.valueOf(position));
		// For "A-C", position 2 is a gap with no key, so asking for it throws here.
		if (value == null)
		{
			throw new IllegalArgumentException("No corresponding position for " + position + ".");
		}
		return value.intValue();
	}
}
