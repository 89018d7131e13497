package errorevents;

/**
 * Asks the feed screen to show an error dialog with the given title and message.
 */
public final class ErrorDialogEvent {
    public String title;
    public String message;

    public ErrorDialogEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
