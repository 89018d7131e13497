package teamevents;

/**
 * Cancels the dog form and its list.
 */
public final class DogsCancelEvent {
}
