package teamevents;

/**
 * Opens the guest code with the given id.
 */
public final class ShowGuestCodeEvent {
    public Long guestCodeId;

    public ShowGuestCodeEvent(Long guestCodeId) {
        this.guestCodeId = guestCodeId;
    }
}
