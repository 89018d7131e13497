package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.ScrollToTopController;
import com.application.hunting.feed.FeedFragment;

/**
 * Scrolls the feed back to its first entry when clicked.
 */
public final class FeedScrollToTopListener implements View.OnClickListener {
    private final FeedFragment fragment;

    public FeedScrollToTopListener(
            final FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        RecyclerView recyclerView = fragment.recyclerView.mRecyclerView;
        // Position 0 is the first entry.
        recyclerView.smoothScrollToPosition(0);
        ScrollToTopController scrollToTopController = fragment.scrollToTopController;
    }
}
