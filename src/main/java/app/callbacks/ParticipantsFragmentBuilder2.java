/*
 * Serializable fragment builder that creates a conversation participants fragment holding the
 * stored list.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.ConversationParticipantsFragment;

import java.io.Serializable;
import java.util.List;

public final class ParticipantsFragmentBuilder2 implements SimpleFragmentDialog.FragmentBuilder, Serializable {
    /**
     * Raw list; its elements must be serializable for the builder to serialize.
     */
    public final List participants;

    public ParticipantsFragmentBuilder2(final List participants) {
        this.participants = participants;
    }

    @Override public final Fragment createFragment() {
        // Each call makes a new fragment that holds the same list reference, not a copy, so later
        // list changes show in every fragment built.
        ConversationParticipantsFragment fragment = new ConversationParticipantsFragment();
        fragment.participants = this.participants;
        return fragment;
    }
}
