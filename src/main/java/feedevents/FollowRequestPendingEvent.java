package feedevents;

/**
 * Tells the user that a follow request is still pending.
 */
public final class FollowRequestPendingEvent {
}
