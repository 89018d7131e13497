/*
 * Serializable fragment builder that creates a conversation readers fragment holding the stored
 * list.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.ConversationItemReadersFragment;

import java.io.Serializable;
import java.util.List;

public final class ReadersFragmentBuilder2 implements SimpleFragmentDialog.FragmentBuilder, Serializable {
    /**
     * Raw list; serializing the builder requires its elements to be serializable.
     */
    public final List readers;

    public ReadersFragmentBuilder2(final List readers) {
        this.readers = readers;
    }

    @Override public final Fragment createFragment() {
        // Every call returns a new fragment that shares this exact list reference rather than a
        // copy.
        ConversationItemReadersFragment fragment = new ConversationItemReadersFragment();
        fragment.readers = this.readers;
        return fragment;
    }
}
