package events;

/**
 * Posted once the conversation with the given id was read.
 */
public final class ConversationReadEvent {
    public Long conversationId;

    public ConversationReadEvent(Long conversationId) {
        this.conversationId = conversationId;
    }
}
