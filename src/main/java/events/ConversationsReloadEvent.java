package events;

/**
 * Asks the conversation list to load again.
 */
public final class ConversationsReloadEvent {
}
