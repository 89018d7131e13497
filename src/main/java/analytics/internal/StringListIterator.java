/*
 * Read-only list iterator over a StringList's values, starting at a given index. Navigation and
 * index queries go to the underlying list iterator. add, set and remove always throw
 * UnsupportedOperationException, so the list cannot be changed through it.
 */
package analytics.internal;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {

    public ListIterator<String> delegate;

    public StringListIterator(StringList stringlist, int i)
    {
        // The start index follows ListIterator rules, from 0 to the list size; starting at the
        // size allows walking backwards with previous.
        delegate = stringlist.values.listIterator(i);
    }

    @Override
    public final void add(Object obj)
    {
        // The cast runs before the throw, so an argument that is not a String fails with
        // ClassCastException instead.
        String s = (String)obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext()
    {
        return delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious()
    {
        return delegate.hasPrevious();
    }

    @Override
    public final Object next()
    {
        return (String)delegate.next();
    }

    @Override
    public final int nextIndex()
    {
        return delegate.nextIndex();
    }

    @Override
    public final Object previous()
    {
        return (String)delegate.previous();
    }

    @Override
    public final int previousIndex()
    {
        return delegate.previousIndex();
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj)
    {
        String s = (String)obj;
        throw new UnsupportedOperationException();
    }
}
