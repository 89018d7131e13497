/*
 * Serializable factory that creates a ConversationParticipantsFragment holding the stored
 * participants list. Each call returns a new fragment, and all of them share the same list object.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.ConversationParticipantsFragment;

import java.io.Serializable;
import java.util.List;

public final class ParticipantsFragmentBuilder implements SimpleFragmentDialog.FragmentBuilder, Serializable {

    public final List participants;

    @Override
    public Fragment createFragment() {
        ConversationParticipantsFragment fragment = new ConversationParticipantsFragment();
        fragment.participants = participants;
        return fragment;
    }

    public ParticipantsFragmentBuilder(List participants) {
        this.participants = participants;
    }
}
