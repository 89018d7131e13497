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
        RecyclerView recyclerView = fragment.recyclerView.d_5;
        // The scroll is only requested while the flag read here is false.
        if (!recyclerView.x) {
            RecyclerView.LayoutManager layoutManager = recyclerView.n_2;
            // Without a layout manager the list cannot be positioned, so the click then does
            // nothing; position 0 is the first entry.
            if (layoutManager != null) {
                layoutManager.H0(recyclerView, 0);
            }
        }
        ScrollToTopController scrollToTopController = fragment.scrollToTopController;
    }
}
