/*
 * Carries a boxed Long post id, possibly null, in a public reassignable field.
 */
package app.feed.holder;

public final class FeedPostIdRef {
    public Long feedPostId;

    public FeedPostIdRef(final Long feedPostId) {
        this.feedPostId = feedPostId;
    }
}
