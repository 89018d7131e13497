package app.messages;

/**
 * Posted once a conversation was created.
 */
public final class ConversationCreatedEvent {
}
