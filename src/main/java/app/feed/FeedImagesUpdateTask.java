/*
 * Runnable that applies a load result to the images fragment. It updates the refresh control,
 * updates the empty view only while the user is logged in, passes the result to the fragment and
 * then redraws the adapter.
 */
package app.feed;

import com.application.hunting.feed.FeedImagesFragment;
import stream.LoadResult;

public final class FeedImagesUpdateTask implements Runnable {
    private final FeedImagesFragment fragment;
    private final LoadResult callback;

    public FeedImagesUpdateTask(final FeedImagesFragment fragment, final LoadResult callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.updateRefreshEnabled();
        if (fragment.isLoggedIn()) {
            fragment.updateEmptyView();
        }
        fragment.onLoadResult(callback);
        fragment.adapter.notifyDataSetChanged();
    }
}
