package app.feed;

import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.feed.FeedFragment;

/**
 * Hands the user of a profile feed to the adapter, which shows the profile header row while a
 * user is set. Null removes the header.
 */
public final class FeedUserTask implements Runnable {
    public final FeedFragment fragment;
    public final EHFeedUser feedUser;

    public FeedUserTask(FeedFragment fragment, EHFeedUser feedUser) {
        this.fragment = fragment;
        this.feedUser = feedUser;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.feedUser = feedUser;
        }
        // The subtitle names the shown user.
        if (fragment.isAdded() && fragment.getUserVisibleHint()) {
            fragment.setActionBarTitle(fragment.getSubtitle());
        }
    }
}
