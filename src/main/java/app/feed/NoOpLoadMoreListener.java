/*
 * Load-more listener that ignores every request, so reaching the end of the list triggers no
 * paging.
 */
package app.feed;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public final class NoOpLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // NO-OP
    }
}
