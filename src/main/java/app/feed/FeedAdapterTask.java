package app.feed;

import com.application.hunting.feed.FeedAdapter;

/**
 * Scrolls the feed list to a row, once the adapter's rows have been laid out.
 */
public final class FeedAdapterTask implements Runnable {
    public final FeedAdapter adapter;
    public final int position;

    public FeedAdapterTask(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // A position past the rows would throw in the layout manager, so the list stays where it is.
        if (adapter.recyclerView != null && position < adapter.getItemCount()) {
            adapter.recyclerView.scrollVerticallyToPosition(position);
        }
    }
}
