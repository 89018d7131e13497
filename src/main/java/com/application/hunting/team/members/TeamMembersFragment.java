/*
 * Shows the team's members, guests and dogs in three lists, each with a header that is hidden when
 * its list is empty. Loading is lazy: loadData attaches a new TeamMembersPresenter and calls its
 * onDestroy, which starts the fetch. The presenter answers with showGuests, which builds fresh
 * adapters for all three lists, or with showMembers, which only swaps items into the existing
 * member and guest adapters. Both then update the invite button and the offline warning from the
 * presenter's state.
 */
package com.application.hunting.team.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.team.members.adapters.TeamMemberItem;

import app.map.LazyLoadFragment;

import java.util.List;

import inviteevents.ShowInviteMemberEvent;

import app.prefs.Prefs;

import recycler.TeamMembersAdapter;

import app.team.ui.TeamMembersData;
import app.team.ui.TeamMembersView;

import app.helpers.CollectionUtils;

public class TeamMembersFragment extends LazyLoadFragment implements TeamMembersView {

    public TeamMembersPresenter presenter;
    public Unbinder unbinder;

    @BindView(R.id.members_header) public View membersHeader;
    @BindView(R.id.invite_member_button) public Button inviteMemberButton;
    @BindView(R.id.members_recycler_view) public RecyclerView membersRecyclerView;
    @BindView(R.id.guests_header) public View guestsHeader;
    @BindView(R.id.guests_recycler_view) public RecyclerView guestsRecyclerView;
    @BindView(R.id.dogs_header) public View dogsHeader;
    @BindView(R.id.dogs_recycler_view) public RecyclerView dogsRecyclerView;
    @BindView(R.id.no_network_connection_warning) public View noNetworkConnectionWarning;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team_members, container, false);
    }

    /**
     * A new adapter and layout manager replace any earlier ones on each call; an empty or null
     * list hides both the header and the list.
     */
    public final <T> void bindMemberList(View header, RecyclerView recyclerView, List<T> items) {
        boolean isVisible = items != null && items.size() > 0;
        header.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        TeamMembersAdapter adapter = new TeamMembersAdapter(TeamMemberItem.getListFrom(items), presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public final <T> void updateMemberList(View header, RecyclerView recyclerView, List<T> items) {
        boolean isVisible = items != null && items.size() > 0;
        header.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Until showGuests has installed a TeamMembersAdapter, only the visibility changes here
        // and the items are left alone.
        RecyclerView.Adapter<?> a = recyclerView.getAdapter();
        if (a instanceof TeamMembersAdapter) {
            TeamMembersAdapter adapter = (TeamMembersAdapter) a;
            adapter.setItems(TeamMemberItem.getListFrom(items));
        }

        recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Guests never see the invite button, and it is enabled only while logged in; for non-guests
     * the members header is made visible even when the member list is empty.
     */
    public final void updateInviteButton() {
        boolean isNotGuest = !Prefs.hasGuestRole();
        boolean isLoggedUser = presenter.isLoggedIn();
        inviteMemberButton.setVisibility(isNotGuest ? View.VISIBLE : View.GONE);
        inviteMemberButton.setEnabled(isLoggedUser);

        if (isNotGuest) membersHeader.setVisibility(View.VISIBLE);
    }

    public final void updateNoNetworkWarning() {
        boolean isDataEmpty = CollectionUtils.isEmpty(presenter.members)
                && CollectionUtils.isEmpty(presenter.guests)
                && CollectionUtils.isEmpty(presenter.dogs);
        // The warning shows only when all three lists are empty per CollectionUtils.isEmpty and
        // the user is not logged in; a single loaded dog is enough to hide it.
        boolean isVisible = isDataEmpty && !presenter.isLoggedIn();
        noNetworkConnectionWarning.setVisibility(isVisible
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and creating the presenter come before super.onViewCreated, so both are ready if
        // loading starts from the superclass.
        unbinder = ButterKnife.bind(this, view);
        presenter = new TeamMembersPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void showMembers(TeamMembersData data) {
        updateMemberList(membersHeader, membersRecyclerView, data.users);
        updateMemberList(guestsHeader, guestsRecyclerView, data.guests);
        updateInviteButton();
        updateNoNetworkWarning();
    }

    @Override
    public final void showGuests(TeamMembersData data) {
        // While this page is visible to the user, each full rebind hides the bottom bar.
        if (getUserVisibleHint()) setBottomBarVisible(false);

        bindMemberList(membersHeader, membersRecyclerView, data.users);
        bindMemberList(guestsHeader, guestsRecyclerView, data.guests);
        bindMemberList(dogsHeader, dogsRecyclerView, data.dogs);
        updateInviteButton();
        updateNoNetworkWarning();
    }

    @OnClick(value = {
            R.id.invite_member_button,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invite_member_button:
                // The invite flow starts through the presenter's event bus; other ids are ignored.
                presenter.eventBus.post(new ShowInviteMemberEvent());
                break;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public final void loadData() {
        presenter.attach(this, getLifecycle());
        // The presenter's onDestroy registers for bus events and loads members and dogs; attaching
        // first gives those results a view to reach.
        presenter.onDestroy();
    }
}
