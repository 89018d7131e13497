package chat;

/**
 * Posted when a chat message could not be sent.
 */
public final class MessageSendFailedEvent {
}
