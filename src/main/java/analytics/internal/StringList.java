package analytics.internal;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * A read-only view of a string list. Reads go through to values, so later changes to it show
 * here; every change through this view throws UnsupportedOperationException.
 */
public final class StringList extends AbstractList<String> implements RandomAccess {
    public final List<String> values;

    public StringList(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<String> iterator() {
        return new StringKeyIterator(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ListIterator<String> listIterator(int index) {
        return new StringListIterator(this, index);
    }
}
