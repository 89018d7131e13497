package easytalkevents;

/**
 * Opens a new conversation; with a user id it goes to that user.
 */
public final class SyledorCreateEvent {
    public Long userId;

    public SyledorCreateEvent(Long userId) {
        this.userId = userId;
    }
}
