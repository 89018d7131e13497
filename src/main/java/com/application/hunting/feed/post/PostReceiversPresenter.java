/*
 * Builds the list of possible post receivers for the team-selection view and tells that view about
 * network changes. The selected team id is fixed in the constructor and passed back unchanged with
 * every list. onDestroy builds the list from stored teams and pushes it to the view if one is
 * attached. onAttach and onDetach start and stop the lifecycle of the base presenter.
 */
package com.application.hunting.feed.post;

import com.application.hunting.common.collections.ObjectsArrayList;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.application.hunting.network.model.feed.NewMember;

import app.helpers.TeamNameComparator;
import app.helpers.TeamUtils;
import app.teamselect.TeamSelectionState;
import app.teamselect.TeamSelectionView;
import app.teamselect.ValueExtractor;

import java.util.ArrayList;
import java.util.Collections;

public class PostReceiversPresenter extends LcaPresenterBase<TeamSelectionView> {

    /**
     * Given to the view as the initial choice; the view falls back to the first entry when the id
     * is not in the list.
     */
    public long selectedTeamId;
    public ObjectsArrayList<UsernameAndPasswordLogin.Response.Team, Long> teams;

    public PostReceiversPresenter(final long selectedTeamId) {
        this.selectedTeamId = selectedTeamId;
    }

    @Override
    public void onNetworkChanged(boolean networkEnabled) {
        if (isViewAttached()) {
            // Lets the view re-check whether sending is possible.
            view.dismiss();
        }
    }

    /*
       -- Builds the receiver list: "all followers" (id 0), the sorted teams
       -- in which the user is not a guest, and "no one" (id -1).
     */
    @Override
    public void onDestroy() {
        ObjectsArrayList<UsernameAndPasswordLogin.Response.Team, Long> teamList = new ObjectsArrayList<>(ValueExtractor.INSTANCE);

        // Roles are compared by the enum constant's name, so a team is skipped when its role
        // strings contain that exact name.
        String roleGuest = NewMember.UserRole.ROLE_GUEST.name();

        teamList.add(new UsernameAndPasswordLogin.Response.Team(0));

        ArrayList<UsernameAndPasswordLogin.Response.Team> teamsFromDb = TeamUtils.loadTeams();

        // Sorting happens before guest teams are filtered out, so the kept teams stay in name
        // order between the two fixed entries.
        Collections.sort(teamsFromDb, new TeamNameComparator());

        for (UsernameAndPasswordLogin.Response.Team team : teamsFromDb) {
            if (!team.getRoles().contains(roleGuest)) {
                teamList.add(team);
            }
        }

        teamList.add(new UsernameAndPasswordLogin.Response.Team(-1));

        // The list is stored even when no view is attached.
        teams = teamList;

        if (isViewAttached()) {
            view.setTeamSelection(new TeamSelectionState(selectedTeamId, teams));
        }
    }

    @Override
    public void onAttach() {
        startLifecycle();
    }

    @Override
    public void onDetach() {
        stopLifecycle();
    }
}
