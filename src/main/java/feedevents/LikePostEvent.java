package feedevents;

/**
 * Likes the feed post with the given id.
 */
public final class LikePostEvent {
    public long feedId;

    public LikePostEvent(long feedId) {
        this.feedId = feedId;
    }
}
