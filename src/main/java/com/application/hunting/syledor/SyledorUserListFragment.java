/*
 * Lets the user pick recipients for a new conversation by searching users and toggling teams, then
 * send it from the toolbar. On view creation it sets up a user list fed by
 * SyledorUserListPresenter search results and a team list loaded locally, then attaches the
 * presenter, which starts the initial search. Every change to the search text reruns the search
 * with the presenter's current team filter. Network changes, relayed by the presenter, update the
 * search box, the send action and the team rows.
 */
package com.application.hunting.syledor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syledor.UserListTeamToggleListener;
import listeners.UserListUserToggleListener;
import app.syledor.ui.TeamListAdapter;
import app.syledor.ui.UserSearchAdapter;
import app.events.ConversationUsersView;
import app.map.BaseFragment;
import app.map.LayerToggleListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import app.helpers.ToolbarMenuUtils;
import app.helpers.TeamUtils;
import app.helpers.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import di.ServiceLocator;

public class SyledorUserListFragment extends BaseFragment implements ConversationUsersView {

    public static final String TAG = SyledorUserListFragment.class.getName();

    @BindView(R.id.syledor_teams_recycler_view)
    public RecyclerView syledorTeamsRecyclerView;
    @BindView(R.id.syledor_users_recycler_view)
    public RecyclerView syledorUsersRecyclerView;
    @BindView(R.id.searching_title)
    public TextView searchingTextView;
    @BindView(R.id.teams_title)
    public TextView teamsTextView;
    @BindView(R.id.users_title)
    public TextView usersTextView;
    @BindView(R.id.syledor_search_view)
    public SearchView searchView;

    public Unbinder unbinder;
    /**
     * Created once per fragment instance, with blank subject and text and an empty attachment
     * list, and kept across view recreation.
     */
    public SyledorUserListPresenter presenter = new SyledorUserListPresenter("", "", new ArrayList<>());
    public UserSearchAdapter usersAdapter;
    public TeamListAdapter teamsAdapter;

    /**
     * Set in onCreateOptionsMenu; showOnlineState touches the send action only after the menu
     * exists.
     */
    public Menu menu;

    public SyledorUserListFragment() {
        Objects.requireNonNull(ServiceLocator.getComponent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_syledor_user_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        getActivity();
        syledorUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UserListUserToggleListener listener = new UserListUserToggleListener(this);
        usersAdapter = new UserSearchAdapter(listener);
        usersAdapter.setHasStableIds(true);
        syledorUsersRecyclerView.setAdapter(usersAdapter);

        getActivity();
        syledorTeamsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Teams are read locally on each view creation, while users come from the presenter's
        // server search.
        ArrayList<UsernameAndPasswordLogin.Response.Team> allTeams = TeamUtils.loadTeams();
        UserListTeamToggleListener teamsListener = new UserListTeamToggleListener(this);
        teamsAdapter = new TeamListAdapter(allTeams, teamsListener);
        teamsAdapter.setHasStableIds(true);
        syledorTeamsRecyclerView.setAdapter(teamsAdapter);

        if (presenter != null) {
            presenter.attach(this, getLifecycle());
            presenter.onDestroy();
        }

        // The listener field is already set here, because field initializers run when the fragment
        // is constructed.
        searchView.setOnQueryTextListener(queryListener);
        // This is repeated in showOnlineState so a network change re-applies it with the current
        // online state.
        ViewHelper.forEachView(searchView, new LayerToggleListener(isOnline()));
    }

    /**
     * Each keystroke stores the text and starts a new search, which cancels the previous one;
     * submit returns false so the SearchView keeps its default submit handling.
     */
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(final String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(final String newText) {
            presenter.searchString = newText;
            // Example: typing ab with teams 3 and 7 selected searches for ab within those two team
            // ids.
            presenter.searchUsers(newText, presenter.selectedTeamIds);

            return true;
        }

    };

    @Override
    public void showOnlineState() {
        if (menu != null) {
            // Refreshes the send action with the current online state; skipped until the menu is
            // inflated.
            ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_next,
                    true, isOnline());
        }
        ViewHelper.forEachView(searchView, new LayerToggleListener(isOnline()));

        if (teamsAdapter != null) {
            // Redraws every team row after the state change.
            teamsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUsers(List<EHSyledorConversation.UserResponse> users) {
        // Takes the presenter's list by reference and redraws every row.
        usersAdapter.users = users;
        usersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_send_conversation, menu);
        // Titles are translated right after inflation, before the menu reference is kept for later
        // updates.
        resourceProvider.translateMenu(menu);
        this.menu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the send action reflects the online state at
        // that moment.
        ToolbarMenuUtils.updateToolbarItemDefaults(getToolbar(), R.id.action_next,
                true, isOnline());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_next) {
            // Sending is asynchronous; the presenter's callback posts a sent event on success, and
            // returning true consumes the tap.
            presenter.sendConversation();
            return true;
        }
        return false;
    }
}
