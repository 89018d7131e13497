package followevents;

/**
 * Asks for the followed feed users to be fetched again.
 */
public final class LoadFeedUsersEvent {
}
