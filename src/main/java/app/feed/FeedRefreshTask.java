package app.feed;

import android.view.View;

import com.application.hunting.feed.FeedFragment;

/**
 * Ends the loading state after a page could not be loaded: the loading-more row and the refresh
 * spinner are hidden, and loading more is turned on again so scrolling to the end retries.
 */
public final class FeedRefreshTask implements Runnable {
    public final FeedFragment fragment;

    public FeedRefreshTask(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingMoreView != null) {
            fragment.loadingMoreView.setVisibility(View.GONE);
        }
        if (fragment.recyclerView != null) {
            fragment.recyclerView.setRefreshing(false);
            if (fragment.adapter != null && fragment.adapter.showAllEntries) {
                fragment.recyclerView.reenableLoadmore();
            }
        }
    }
}
