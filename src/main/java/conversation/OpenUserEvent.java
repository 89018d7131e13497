package conversation;

/**
 * Opens a new conversation with the user with the given id.
 */
public final class OpenUserEvent {
    public Long userId;

    public OpenUserEvent(Long userId) {
        this.userId = userId;
    }
}
