package events;

/**
 * Posted once the current user's details were saved.
 */
public final class UserUpdatedEvent {
}
