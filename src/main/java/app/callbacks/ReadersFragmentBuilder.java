/*
 * Serializable factory that creates a ConversationItemReadersFragment with the stored list as its
 * readers. Each call returns a new fragment, and all of them share the same list object.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.syledor.ConversationItemReadersFragment;

import java.io.Serializable;
import java.util.List;

public final class ReadersFragmentBuilder implements SimpleFragmentDialog.FragmentBuilder, Serializable {

    public final List items;

    @Override
    public Fragment createFragment() {
        ConversationItemReadersFragment fragment = new ConversationItemReadersFragment();
        fragment.readers = items;
        return fragment;
    }

    public ReadersFragmentBuilder(List items) {
        this.items = items;
    }
}
