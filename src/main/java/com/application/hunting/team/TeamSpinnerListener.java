/*
 * Turns a team picked in the spinner into a team switch through the presenter, holding at most one
 * switch callback at a time.
 */
package com.application.hunting.team;

import android.view.View;
import android.widget.AdapterView;

import api.callback.EasyhuntRepository;
import app.helpers.TeamUtils;
import app.team.TeamPresenter;
import app.team.TeamSwitchCallback;

public final class TeamSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TeamFragment fragment;

    public TeamSpinnerListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes presenter.teams directly, so the spinner's order must match
        // that list.
        int selectedTeamId = fragment.presenter.teams.get(position).getId();
        TeamPresenter presenter = fragment.presenter;
        // Cancel a team switch that is still running
        EasyhuntRepository.CancelableCallback teamSwitchCallback = presenter.switchCallback;
        // A switch still running is cancelled and dropped before a fresh callback replaces it.
        if (teamSwitchCallback != null) {
            teamSwitchCallback.cancel();
            presenter.switchCallback = null;
        }
        presenter.switchCallback = new TeamSwitchCallback(presenter);
        // Loading is shown before the switch request is issued.
        presenter.onShowLoading();
        TeamUtils.switchTeam(selectedTeamId, presenter.switchCallback);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
