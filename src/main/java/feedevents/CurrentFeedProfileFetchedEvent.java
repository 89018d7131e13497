package feedevents;

/**
 * Posted once the current user's feed profile was fetched.
 */
public final class CurrentFeedProfileFetchedEvent {
}
