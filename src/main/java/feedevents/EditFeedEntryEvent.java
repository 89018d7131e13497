package feedevents;

import com.application.hunting.network.model.feed.FeedEntry;

/**
 * Opens the editor for a feed entry.
 */
public final class EditFeedEntryEvent {
    public FeedEntry feedEntry;

    public EditFeedEntryEvent(FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
    }
}
