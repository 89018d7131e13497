package app.feed;

import com.application.hunting.feed.FeedFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * Asks the presenter for the next page when the list is scrolled to its end.
 */
public final class FeedLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    public final FeedFragment fragment;

    public FeedLoadMoreListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        if (fragment.presenter != null) {
            fragment.presenter.loadMoreEntries();
        }
    }
}
