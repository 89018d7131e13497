/*
 * Walks a SortedArrayMap's entries in two phases: first entryList by index, then overflowEntries
 * through a lazily created iterator, with remove() deleting from whichever phase the last next()
 * came from.
 */
package analytics.internal;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {

	public int index;
	public boolean nextCalled;
	public Iterator delegateIterator;
	public final SortedArrayMap map;

	public EntryIterator(SortedArrayMap map) {
		this.map = map;
		// Starting at -1 lets next() pre-increment to 0 for the first entry.
		this.index = -1;
	}

	public final Iterator getDelegateIterator() {
		if (delegateIterator == null) {
			delegateIterator = map.overflowEntries.entrySet().iterator();
		}
		return delegateIterator;
	}

	@Override
	public final boolean hasNext() {
		// Overflow emptiness is checked first, so no delegate iterator is created for an empty
		// overflow map.
		return (index + 1 < map.entryList.size())
				|| (!map.overflowEntries.isEmpty() && getDelegateIterator().hasNext());
	}

	@Override
	public final Object next() {
		nextCalled = true;
		// Always increment index so that it is correct even after calling getDelegateIterator.
		if (++index < map.entryList.size()) {
			return (Map.Entry) map.entryList.get(index);
		}
		return (Map.Entry) getDelegateIterator().next();
	}

	@Override
	public final void remove() {
		if (!nextCalled) {
			throw new IllegalStateException("remove() was called before next()");
		}
		nextCalled = false;
		SortedArrayMap map = this.map;
		int sizeLimit = SortedArrayMap.sizeLimit;
		map.checkMutable();

		if (index < map.entryList.size()) {
			map = this.map;
			// Stepping index back makes the next call return the element that shifted into the
			// removed slot; removing at 1 sets index to 0, and next() reads slot 1 again.
			int i = index--;
			map.removeEntryAt(i);
		} else {
			getDelegateIterator().remove();
		}
	}
}
