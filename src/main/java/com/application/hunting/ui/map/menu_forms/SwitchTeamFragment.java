/*
 * Shows the premium teams from TeamUtils as a checkable list, with the team stored in Prefs
 * preselected. onViewCreated binds the views and fills the list, and onNetworkChanged fills it
 * again the same way. Both go through setupTeamList. Picks go to a SwitchTeamPickListener that
 * gets the same sorted list the adapter shows. onDestroyView hides the progress indicator and then
 * releases the Butterknife binding. A later setupTeamList would then find teamsRecyclerView set
 * back to null.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import app.helpers.TeamUtils;

import app.prefs.Prefs;

import quaterel.SwitchTeamPickListener;

import app.zalvotor.ui.CheckableListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SwitchTeamFragment extends BaseFragment
{
    /**
     * Filled by SwitchTeamFragment_ViewBinding during ButterKnife.bind and set back to null by its
     * unbind.
     */
    @BindView(R.id.teams_recycler_view)
    public RecyclerView teamsRecyclerView;

    /**
     * Non-null only between onViewCreated and onDestroyView; the null check there stops a second
     * unbind, which would throw.
     */
    public Unbinder unbinder;

    public SwitchTeamFragment()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_switch_team, container, false);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with showProgress in onViewCreated. setupTeamList needs the binding, so network
        // changes stop before unbinding.
        hideProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.fragment_switch_team_root_layout)
    public void onButtonClick(View view)
    {
    }

    @Override
    public final void onNetworkChanged(boolean connected)
    {
        // Each network change builds a new adapter from freshly loaded teams and replaces the old
        // one, so the selection returns to the saved team.
        setupTeamList();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupTeamList, because setupTeamList uses teamsRecyclerView,
        // which is null until bound.
        unbinder = ButterKnife.bind(this, view);
        setupTeamList();
        showProgress();
    }

    public final void setupTeamList() {
        // Sorting happens before the position search, so initialPosition is an index into the
        // order the adapter shows.
        ArrayList<UsernameAndPasswordLogin.Response.Team> teams = TeamUtils.loadPremiumTeams();
        TeamUtils.sortTeams(teams);

        // Preselect the currently active team, falling back to the first one.
        int initialPosition = 0;
        int initialTeamId = Prefs.getTeamId();
        // Example: sorted team ids 5, 9, 12 with saved id 9 give position 1. With no match, or an
        // empty list, the position stays 0.
        Iterator<UsernameAndPasswordLogin.Response.Team> iterator = teams.iterator();
        while (iterator.hasNext()) {
            UsernameAndPasswordLogin.Response.Team aTeam = iterator.next();
            if (aTeam.getId() == initialTeamId) {
                initialPosition = teams.indexOf(aTeam);
                break;
            }
        }

        // The pick listener gets the same list instance as the adapter, so positions it receives
        // match entries in teams.
        SwitchTeamFragment.TeamAdapter adapter = new SwitchTeamFragment.TeamAdapter(teams, initialPosition, new SwitchTeamPickListener(this, teams));
        adapter.showDelimiters = true;
        teamsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        teamsRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns each team into a row holding its label from TeamUtils and a text color.
     */
    public final class TeamAdapter extends CheckableListAdapter {
        public TeamAdapter(List items, int initialPosition, CheckableListAdapter.CheckableListener listener) {
            super(items, initialPosition, listener);
        }

        @Override
        public final CheckableListAdapter.CheckableRow toRow(Object item) {
            UsernameAndPasswordLogin.Response.Team team = (UsernameAndPasswordLogin.Response.Team)item;
            SpannableStringBuilder label = TeamUtils.buildTeamLabel(team);
            // Premium teams are drawn in black and all others in gray.
            int color = ContextCompat.getColor(EasyhuntApp.appContext, team.isPremiumTeam() ? R.color.black : R.color.gray);
            return new CheckableListAdapter.CheckableRow(label, color);
        }
    }
}
