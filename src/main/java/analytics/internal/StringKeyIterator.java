/*
 * Read-only iterator over a StringList's values. hasNext and next go to the underlying iterator.
 * remove always throws, so the list cannot be changed through this iterator.
 */
package analytics.internal;

import java.util.Iterator;

public final class StringKeyIterator implements Iterator {

    public Iterator<String> delegate;

    public StringKeyIterator(StringList stringlist)
    {
        delegate = stringlist.values.iterator();
    }

    @Override
    public final boolean hasNext()
    {
        return delegate.hasNext();
    }

    @Override
    public final Object next()
    {
        return (String)delegate.next();
    }

    @Override
    public final void remove()
    {
        throw new UnsupportedOperationException();
    }
}
