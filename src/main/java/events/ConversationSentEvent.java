package events;

/**
 * Posted once a conversation was sent.
 */
public final class ConversationSentEvent {
}
