/*
 * Receives the loaded users of a team for a TeamMembersPresenter and splits them into regular
 * members and guests before asking the presenter to publish. Errors hide the loading state and
 * show the API error.
 */
package app.team.ui;

import com.application.hunting.dao.EHUser;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.TeamMembersPresenter;

import api.callback.EasyhuntRepository;

import java.util.ArrayList;
import java.util.List;

public final class TeamMembersLoadCallback extends EasyhuntRepository.CancelableCallback {
    public final TeamMembersPresenter presenter;

    public TeamMembersLoadCallback(final TeamMembersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object usersAndGuests) {
        // The result is cast unchecked, so it must be a list of EHUser.
        List<EHUser> users = (List<EHUser>) usersAndGuests;
        // New lists replace any earlier ones, so a repeated load does not duplicate users.
        presenter.members = new ArrayList<>();
        presenter.guests = new ArrayList<>();
        // guests are kept apart from the regular members
        for (EHUser user : users) {
            if (user.hasGuestRole()) {
                presenter.guests.add(user);
                continue;
            }
            presenter.members.add(user);
        }
        // The flag is set before publishIfLoaded, so the lists show once the dogs are loaded too.
        presenter.membersLoaded = true;
        presenter.publishIfLoaded();
    }

    @Override
    public final void onError(final EHAPIError apiError) {
        presenter.hideLoading();
        presenter.showApiError(apiError, false);
    }
}
