/*
 * Lets the user pick who receives a new post and hands that choice back to the fragment that
 * opened this screen. The presenter is created in onCreate from the "ARG_SELECTED_TEAM_ID"
 * argument and attached to this fragment as its view. After the views are bound, onViewCreated
 * asks the presenter to build the receiver list, and the presenter pushes it back through
 * setTeamSelection, which fills the spinner and keeps the list in teamSelection. Pressing send
 * reads the spinner position through getTeamSelection and delivers the chosen id to the target
 * fragment's onActivityResult. Network changes reach dismiss, which re-checks whether sending is
 * possible.
 */
package com.application.hunting.feed.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;


import app.map.BaseFragment;
import app.spinner.TypefaceSpinnerAdapter;
import app.teamselect.TeamSelectionState;
import app.teamselect.TeamSelectionView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.common.collections.ObjectsArrayList;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import java.util.ArrayList;
import java.util.List;

public class PostReceiversFragment extends BaseFragment implements TeamSelectionView {
    public static final String TAG = PostReceiversFragment.class.getName();

    /**
     * Intent extra key under which setSelectedTeamId returns the chosen team id to the target
     * fragment.
     */
    public static final String EXTRA_SELECTED_TEAM_ID = PostReceiversFragment.class.getCanonicalName() + ".EXTRA_SELECTED_TEAM_ID";

    @BindView(R.id.team_spinner)
    public Spinner teamSpinner;

    @BindView(R.id.team_title)
    public TextView teamTitle;

    @BindView(R.id.send_button)
    public Button sendButton;

    public PostReceiversPresenter presenter;
    /**
     * Last list received from the presenter; getTeamSelection indexes its teams by spinner
     * position, so it must be set before send is pressed.
     */
    public TeamSelectionState teamSelection;

    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroyView; the view fields
     * are null outside that span.
     */
    public Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so onPrepareOptionsMenu runs and can clear the menu.
        setHasOptionsMenu(true);

        // requireArguments throws when no arguments were set; a missing key reads as 0, the "all
        // followers" entry.
        presenter = new PostReceiversPresenter(requireArguments().getLong("ARG_SELECTED_TEAM_ID"));

        presenter.attach(this, getLifecycle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound view fields and removes the send button's click listener, so nothing may
        // touch them after this.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_post_receivers, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);


        //-- Set the AppBar
        if (getUserVisibleHint()) {
            // The app bar is changed only while this fragment is the visible one.
            setBottomBarVisible(true);
            setActionBarTitle(getString(R.string.create_post));
        }

        // Despite its name, this presenter method builds the receiver list and calls
        // setTeamSelection, so it has to come after binding, when teamSpinner and teamTitle exist.
        presenter.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // This screen shows no menu items.
        menu.clear();
    }


    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_button:
                // Goes through the presenter's view, which is this fragment after attach in
                // onCreate; the check skips clicks that arrive while nothing is attached.
                if (presenter.isViewAttached()) {
                    final TeamSelectionState teamSelectionState = presenter.view.getTeamSelection();
                    presenter.view.setSelectedTeamId(teamSelectionState.selectedTeamId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public TeamSelectionState getTeamSelection() {
        // Retrieving the selected Team ID as per
        // the spinner's selected position.
        int selectedItemPosition = teamSpinner.getSelectedItemPosition();

        // The spinner holds one label per team in the same order as teams, so its position is also
        // the list index.
        final UsernameAndPasswordLogin.Response.Team team = teamSelection.teams.get(selectedItemPosition);
        // Only the id is carried; the team list is left out of the returned state.
        final TeamSelectionState teamSelectionState = new TeamSelectionState(team.getId());
        return teamSelectionState;
    }

    @Override
    public void setSelectedTeamId(final long selectedTeamId) {
        // Passes the selected team ID to the target fragment's onActivityResult.
        if (getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECTED_TEAM_ID, selectedTeamId);
            // The result is delivered by calling the target directly, and only when a target
            // fragment was set; otherwise the choice is dropped.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void setTeamSelection(final TeamSelectionState teamSelectionState) {
        this.teamSelection = teamSelectionState;

        final ObjectsArrayList<UsernameAndPasswordLogin.Response.Team, Long> teams = teamSelection.teams;
        final List<String> teamList = new ArrayList<>();
        final long selectedTeamId = teamSelection.selectedTeamId;
        // Stays -1 when teams is null or the id is not in the list.
        int selectedTeamIndex = -1;

        // Collecting the display names of the teams.
        if (teams != null) {
            for (UsernameAndPasswordLogin.Response.Team team : teams) {
                long teamId = team.getId();
                // Ids 0 and -1 mark the presenter's special entries and get fixed labels instead
                // of a team name.
                if (teamId == 0) {
                    teamList.add(resourceProvider.getString(R.string.feed_all_followers));
                } else if (teamId == -1) {
                    teamList.add(resourceProvider.getString(R.string.feed_no_one));
                } else {
                    String teamName = team.getName();
                    teamList.add(teamName);
                }
            }
            // Finding the index of the SelectedTeamId in the List
            selectedTeamIndex = teams.findIndexById(selectedTeamId);
        }


        // Setting up details in UI
        TextView teamTitle = this.teamTitle;

        Spinner teamSpinner = this.teamSpinner;

        // An empty list hides both the spinner and its title.
        if (teamList.size() > 0) {
            ArrayAdapter<String> teamAdapter = new TypefaceSpinnerAdapter<>(teamSpinner, teamList);
            teamAdapter.setDropDownViewResource(R.layout.spinner_custom_dropdown_item);

            // A selected id that is not in the list falls back to the first entry; for example,
            // with entries [0, A, -1] and a stale id, selection becomes index 0.
            if (selectedTeamIndex < 0) {
                selectedTeamIndex = 0;
            }

            teamSpinner.setAdapter(teamAdapter);
            teamSpinner.setSelection(selectedTeamIndex);
            // With a single entry there is nothing to choose, so the spinner is shown but cannot
            // be changed.
            teamSpinner.setEnabled(teamList.size() > 1);

            teamSpinner.setVisibility(View.VISIBLE);
            teamTitle.setVisibility(View.VISIBLE);
        } else {
            teamSpinner.setVisibility(View.GONE);
            teamTitle.setVisibility(View.GONE);
        }

        // Setting the SendButton UI
        sendButton.setEnabled(isOnline());

    }

    @Override
    public void dismiss() {
        // Called by the presenter on every network change, so the send button follows
        // connectivity.
        sendButton.setEnabled(isOnline());
    }

}
