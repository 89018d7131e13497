package app.feed;

import com.application.hunting.feed.FeedFragment;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * Applies the paging state of new feed data: loading more stays on while more entries may follow,
 * and is turned off at the end of the feed. The loading-more row is hidden either way.
 */
public final class FeedDataTask implements Runnable {
    public final FeedFragment fragment;
    public final FeedData data;

    public FeedDataTask(FeedFragment fragment, FeedData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        UltimateRecyclerView recyclerView = fragment.recyclerView;
        // Nothing to update once the view has been destroyed.
        if (recyclerView == null || fragment.adapter == null) {
            return;
        }
        if (fragment.loadingMoreView != null) {
            fragment.loadingMoreView.setVisibility(android.view.View.GONE);
        }
        // While another stream is shown, the posts' load-more state is only remembered; showing
        // posts again applies it.
        if (!fragment.adapter.showAllEntries) {
            fragment.adapter.savedLoadMoreEnabled = data.hasMoreEntries;
        } else if (data.hasMoreEntries) {
            recyclerView.reenableLoadmore();
        } else {
            recyclerView.disableLoadmore();
        }
    }
}
