package sync;

/**
 * Posted when the team users could not be fetched.
 */
public final class UsersFetchFailedEvent {
}
