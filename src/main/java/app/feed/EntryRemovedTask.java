package app.feed;

import com.application.hunting.feed.FeedAdapter;
import com.application.hunting.feed.FeedFragment;

/**
 * Redraws the rows of one feed entry after the presenter changed or dropped it. An id the adapter
 * no longer holds changes nothing; nothing happens once the view is gone.
 */
public final class EntryRemovedTask implements Runnable {
    public final FeedFragment fragment;
    public final long feedEntryId;

    public EntryRemovedTask(FeedFragment fragment, long feedEntryId) {
        this.fragment = fragment;
        this.feedEntryId = feedEntryId;
    }

    @Override
    public void run() {
        FeedAdapter adapter = fragment.adapter;
        if (adapter != null && fragment.recyclerView != null) {
            adapter.notifyEntryChanged(feedEntryId);
        }
    }
}
