/*
 * Boxes a Long id, possibly null, in a public field that can be reassigned.
 */
package app.feed.holder;

public final class FeedIdBox {
    public Long feedId;

    public FeedIdBox(Long feedId) {
        this.feedId = feedId;
    }
}
