/*
 * Swipe-to-refresh handler for the images fragment: each pull calls refresh on the fragment's
 * presenter, which must already be set when the gesture fires.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.hunting.feed.FeedImagesFragment;

/**
 * Refreshes the feed images when the user swipes down.
 */
public final class FeedImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedImagesFragment fragment;

    public FeedImagesRefreshListener(
            final FeedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.presenter.refresh();
    }
}
