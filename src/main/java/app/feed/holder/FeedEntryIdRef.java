/*
 * Wraps a boxed Long id, which may be null, in a mutable field.
 */
package app.feed.holder;

public final class FeedEntryIdRef {
    public Long feedEntryId;

    public FeedEntryIdRef(final Long feedEntryId) {
        this.feedEntryId = feedEntryId;
    }
}
