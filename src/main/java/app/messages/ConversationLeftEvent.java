package app.messages;

/**
 * Posted once the user left the conversation with the given id.
 */
public final class ConversationLeftEvent {
    public Long conversationId;

    public ConversationLeftEvent(Long conversationId) {
        this.conversationId = conversationId;
    }
}
