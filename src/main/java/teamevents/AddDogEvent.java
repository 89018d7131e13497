package teamevents;

/**
 * Opens the form for a new dog.
 */
public final class AddDogEvent {
}
