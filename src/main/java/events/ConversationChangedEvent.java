package events;

/**
 * Posted when a conversation changed, so the list is loaded again.
 */
public final class ConversationChangedEvent {
}
