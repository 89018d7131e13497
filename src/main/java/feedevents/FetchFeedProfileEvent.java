package feedevents;

/**
 * Asks for the feed profile of the given user to be fetched.
 */
public final class FetchFeedProfileEvent {
    public long userId;

    public FetchFeedProfileEvent(long userId) {
        this.userId = userId;
    }
}
