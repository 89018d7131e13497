package app.events.show;

/**
 * Moves the map to the user with the given username.
 */
public final class ShowUserOnMapEvent {
    public String username;

    public ShowUserOnMapEvent(String username) {
        this.username = username;
    }
}
