/*
 * Event that carries a conversation's participant list; the constructor keeps the given list
 * itself, not a copy, and accepts null.
 */
package events;

import com.application.hunting.dao.EHSyledorConversationParticipant;
import java.util.List;

/**
 * Shows the participants of a conversation.
 */
public final class ParticipantsEvent {
    public List<EHSyledorConversationParticipant> participants;

    public ParticipantsEvent(List<EHSyledorConversationParticipant> participants) {
        this.participants = participants;
    }
}
