package feedevents;

/**
 * Removes the screen of the feed post with the given id.
 */
public final class RemoveFeedPostEvent {
    public Long feedPostId;

    public RemoveFeedPostEvent(Long feedPostId) {
        this.feedPostId = feedPostId;
    }
}
