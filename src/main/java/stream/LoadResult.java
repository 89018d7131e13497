package stream;

import java.util.List;

/**
 * One rendering of a paged list: the entries held so far and whether more may be loaded after
 * them.
 */
public class LoadResult<E> {
    public final List<E> items;
    public boolean hasMore;

    public LoadResult(List<E> items) {
        this.items = items;
    }
}
