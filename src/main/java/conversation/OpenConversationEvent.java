/*
 * Carries one conversation to the event's handler in a public mutable field that the constructor
 * sets without a null check.
 */
package conversation;

import com.application.hunting.dao.EHSyledorConversation;

/**
 * Opens the given conversation.
 */
public final class OpenConversationEvent {
    public EHSyledorConversation conversation;

    public OpenConversationEvent(EHSyledorConversation conversation) {
        this.conversation = conversation;
    }
}
