/*
 * Carries a single FeedEntry in a public, reassignable field set at construction.
 */
package app.feed.holder;

import com.application.hunting.network.model.feed.FeedEntry;

public final class FeedEntryHolder {
    public FeedEntry feedEntry;

    public FeedEntryHolder(FeedEntry feedEntry) {
        this.feedEntry = feedEntry;
    }
}
