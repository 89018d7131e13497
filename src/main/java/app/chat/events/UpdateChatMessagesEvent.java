package app.chat.events;

/**
 * Asks the chat dialog to show the stored messages again.
 */
public final class UpdateChatMessagesEvent {
}
