package feedevents;

import com.application.hunting.network.model.feed.FeedEntry;

/**
 * Opens the likers of a feed entry.
 */
public final class ShowLikersEvent {
    public FeedEntry feedEntry;

    public ShowLikersEvent(FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
    }
}
