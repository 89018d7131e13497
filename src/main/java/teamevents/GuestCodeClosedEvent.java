package teamevents;

/**
 * Closes the guest code details.
 */
public final class GuestCodeClosedEvent {
}
