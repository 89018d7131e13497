package teamevents;

/**
 * Closes the dog form.
 */
public final class DogsDialogClosedEvent {
}
