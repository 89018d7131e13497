/*
 * Swipe-to-refresh handler for the main feed: each pull calls refresh on the fragment's presenter,
 * which must already be set when the gesture fires.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.hunting.feed.FeedFragment;

/**
 * Refreshes the feed when the user swipes down.
 */
public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedFragment fragment;

    public FeedRefreshListener(
            final FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }
}
