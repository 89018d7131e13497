/*
 * Wraps a boxed Long post id, which may be null, in a mutable field.
 */
package app.feed.holder;

public final class FeedPostIdHolder {
    public Long feedPostId;

    public FeedPostIdHolder(final Long feedPostId) {
        this.feedPostId = feedPostId;
    }
}
