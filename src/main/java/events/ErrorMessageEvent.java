package events;

/**
 * Asks the open screen to show an error dialog with the given title and message.
 */
public final class ErrorMessageEvent {
    public String title;
    public String message;

    public ErrorMessageEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
