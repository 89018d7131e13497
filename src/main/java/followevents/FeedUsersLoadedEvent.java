package followevents;

/**
 * Posted once the followed feed users were stored, so the lists can be queried again.
 */
public final class FeedUsersLoadedEvent {
}
