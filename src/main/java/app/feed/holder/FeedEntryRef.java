/*
 * Holds one FeedEntry in a final field, so the reference stays fixed once constructed.
 */
package app.feed.holder;

import com.application.hunting.network.model.feed.FeedEntry;

public final class FeedEntryRef {
    public final FeedEntry feedEntry;

    public FeedEntryRef(final FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
    }
}
