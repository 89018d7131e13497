package dogevents;

/**
 * Posted once the own dogs were updated.
 */
public final class OwnDogsUpdatedEvent {
}
