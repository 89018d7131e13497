/*
 * Defers the adapter update by posting an AdapterUpdateTask to the fragment's handler, so the grid
 * changes on that handler's thread after any messages already queued there.
 */
package app.feed;

import com.application.hunting.feed.FeedImagesFragment;
import stream.LoadResult;

public final class PostUpdateTask implements Runnable {
    private final FeedImagesFragment fragment;
    private final LoadResult callback;

    public PostUpdateTask(final FeedImagesFragment fragment, final LoadResult callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        fragment.handler.post(new AdapterUpdateTask(fragment, callback));
    }
}
