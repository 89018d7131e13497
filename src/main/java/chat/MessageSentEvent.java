package chat;

import app.model.ShootObservation;

/**
 * Posted once a chat message was sent.
 */
public final class MessageSentEvent {
    public ShootObservation message;

    public MessageSentEvent(ShootObservation message) {
        this.message = message;
    }
}
