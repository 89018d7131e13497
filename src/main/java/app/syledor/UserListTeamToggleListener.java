/*
 * Keeps the presenter's selected team ids in step with the team checkboxes and reruns the user
 * search with the current search text after every change.
 */
package app.syledor;

import app.events.BooleanIntCallback;

import com.application.hunting.syledor.SyledorUserListFragment;
import com.application.hunting.syledor.SyledorUserListPresenter;

public final class UserListTeamToggleListener implements BooleanIntCallback {

    public final SyledorUserListFragment fragment;

    public UserListTeamToggleListener(SyledorUserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Boolean responseValue, int teamId) {
        SyledorUserListPresenter presenter = fragment.presenter;
        if (!responseValue) {
            // Unchecking removes only the first entry equal to teamId, by its index.
            for (int i = 0; i < presenter.selectedTeamIds.size(); i++)
                if (presenter.selectedTeamIds.get(i) == teamId) {
                    presenter.selectedTeamIds.remove(i);
                    break;
                }
        } else {
            // Checking appends without a duplicate check, so a repeated true adds teamId again.
            presenter.selectedTeamIds.add((long) teamId);
        }
        presenter.searchUsers(presenter.searchString, presenter.selectedTeamIds);
    }
}
