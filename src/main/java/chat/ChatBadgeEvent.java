package chat;

/**
 * Posted once the chat messages were shown, so the chat counter goes down.
 */
public final class ChatBadgeEvent {
}
