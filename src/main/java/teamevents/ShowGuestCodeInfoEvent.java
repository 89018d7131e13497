package teamevents;

/**
 * Shows the guest code info box.
 */
public final class ShowGuestCodeInfoEvent {
}
