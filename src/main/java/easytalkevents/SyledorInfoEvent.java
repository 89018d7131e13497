/*
 * Hands the given conversation to whoever handles this event; the constructor stores it as is in a
 * public, non-final field.
 */
package easytalkevents;

import com.application.hunting.dao.EHSyledorConversation;

/**
 * Opens the given conversation.
 */
public final class SyledorInfoEvent {
    public EHSyledorConversation conversation;

    public SyledorInfoEvent(EHSyledorConversation conversation) {
        this.conversation = conversation;
    }
}
