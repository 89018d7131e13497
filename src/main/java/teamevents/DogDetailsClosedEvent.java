package teamevents;

/**
 * Closes the dog details screen.
 */
public final class DogDetailsClosedEvent {
}
