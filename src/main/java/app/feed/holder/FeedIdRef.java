/*
 * Wraps a primitive long id, so the value can never be null.
 */
package app.feed.holder;

public final class FeedIdRef {
    public long feedId;

    public FeedIdRef(long feedId) {
        this.feedId = feedId;
    }
}
