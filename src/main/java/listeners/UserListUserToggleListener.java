package listeners;

import app.events.BooleanLongCallback;

import com.application.hunting.syledor.SyledorUserListFragment;

import java.util.ArrayList;

/**
 * Keeps the presenter's list of chosen receivers in step with the check boxes of the user list.
 */
public final class UserListUserToggleListener implements BooleanLongCallback {
    public final SyledorUserListFragment fragment;

    public UserListUserToggleListener(final SyledorUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final boolean checked, final long id) {
        ArrayList<Long> selectedUserIds = fragment.presenter.selectedUserIds;
        if (checked) {
            if (!selectedUserIds.contains(id)) {
                selectedUserIds.add(id);
            }
        } else {
            selectedUserIds.remove(Long.valueOf(id));
        }
    }
}
