package dogevents;

/**
 * Posted once an own dog was saved.
 */
public final class OwnDogSavedEvent {
}
