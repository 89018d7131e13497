package chat;

/**
 * Posted when new chat messages arrived.
 */
public final class ChatRefreshEvent {
}
