package sync;

/**
 * Posted once the team users were fetched and stored.
 */
public final class UsersFetchedEvent {
}
