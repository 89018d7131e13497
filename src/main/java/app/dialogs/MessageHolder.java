/*
 * Carries the chat text to send; ChatDialog posts it on the event bus.
 */
package app.dialogs;

public final class MessageHolder {

    public MessageHolder(String message) {
        this.message = message;
    }

    public String message;
}
