/*
 * Posts the id of a picked participant on the app event bus as an IdHolder, while reselecting does
 * nothing.
 */
package app.syledor;

import app.dao.keys.IdHolder;
import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSyledorConversationParticipant;

import java.util.List;

public final class ParticipantPickListener implements CheckableListAdapter.CheckableListener {

    public final List<EHSyledorConversationParticipant> participants;

    public ParticipantPickListener(List<EHSyledorConversationParticipant> participants) {
        this.participants = participants;
    }

    @Override
    public final void onItemPicked(int position) {
        // Position indexes the list directly, so it must be within the list's bounds.
        EasyhuntApp.eventBus.post(new IdHolder(participants.get(position).getId()));
    }

    @Override
    public final void onItemReselected(int position) {

    }
}
