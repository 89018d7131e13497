/*
 * Serializable fragment builder whose kind picks either a new user list fragment or a
 * SupportFragment.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.team.members.UserListFragment;

import java.io.Serializable;

import quaterel.SupportFragment;

// kind == 0 -> USER_LIST, kind == 1 -> FEED
public final class UserOrFeedFragmentBuilder implements SimpleFragmentDialog.FragmentBuilder, Serializable {
    // Each instance can only be of one of the two existing kinds
    public static final UserOrFeedFragmentBuilder USER_LIST = new UserOrFeedFragmentBuilder(0);
    /**
     * FEED is kind 1, but createFragment treats every kind other than 0 the same way.
     */
    public static final UserOrFeedFragmentBuilder FEED = new UserOrFeedFragmentBuilder(1);

    public final int kind;

    public UserOrFeedFragmentBuilder(final int kind) {
        this.kind = kind;
    }

    @Override public final Fragment createFragment() {
        // Any kind other than 0, negative values included, falls to the default and yields
        // SupportFragment.newInstance(); only 0 gives a new UserListFragment.
        switch (kind) {
            case 0: return new UserListFragment();
            default: return SupportFragment.newInstance();
        }
    }
}
