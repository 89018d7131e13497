/*
 * Serializable factory that creates a FeedLikersFragment for the stored feed entry, for use by a
 * SimpleFragmentDialog. Each call returns a new fragment that shares the same entry object.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.feed.FeedLikersFragment;
import com.application.hunting.network.model.feed.FeedEntry;

import java.io.Serializable;

public final class LikersFragmentBuilder implements SimpleFragmentDialog.FragmentBuilder, Serializable {

    public final FeedEntry entry;

    @Override
    public Fragment createFragment() {
        FeedLikersFragment fragment = new FeedLikersFragment();
        fragment.feedEntry = entry;
        return fragment;
    }

    public LikersFragmentBuilder(FeedEntry entry) {
        this.entry = entry;
    }
}
