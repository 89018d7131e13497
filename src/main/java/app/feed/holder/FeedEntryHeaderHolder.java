package app.feed.holder;

import com.application.hunting.network.model.feed.FeedEntry;

public final class FeedEntryHeaderHolder {
    public FeedEntry feedEntry;
    /**
     * False from the one-argument constructor; the two-argument one takes the given value.
     */
    public boolean refreshFeedEntryHeader;

    public FeedEntryHeaderHolder(FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
        this.refreshFeedEntryHeader = false;
    }

    public FeedEntryHeaderHolder(FeedEntry feedEntry, boolean refreshFeedEntryHeader) {
        this.feedEntry = feedEntry;
        this.refreshFeedEntryHeader = refreshFeedEntryHeader;
    }
}
