/*
 * Sends the conversation through the user-list page's presenter when the header action is tapped.
 */
package app.syledor;

import android.view.View;

import com.application.hunting.ui.MenuFormHeaderFragment;

public final class UserListHeaderClickListener implements MenuFormHeaderFragment.ActionListener {

    public final SyledorUserListPage listFragment;

    public UserListHeaderClickListener(SyledorUserListPage syledorUserListFragment) {
        listFragment = syledorUserListFragment;
    }

    @Override
    public final void onClick(View v) {
        // The presenter is read at click time, so the current presenter is used.
        listFragment.presenter.sendConversation();
    }
}
