package feedevents;

/**
 * Asks for the current user's feed profile to be fetched.
 */
public final class FetchCurrentFeedProfileEvent {
}
