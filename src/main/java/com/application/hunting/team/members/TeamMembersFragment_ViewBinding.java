/*
 * Connects the team members layout to its fragment: each header, list, button and warning view is
 * found by id, cast when the field needs a specific type, and stored on the fragment. Only the
 * invite button gets a click listener, a TeamMembersClickListener that calls the fragment's
 * onClick. unbind nulls each field and removes that listener, and a null target marks the binding
 * as already cleared.
 */
package com.application.hunting.team.members;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class TeamMembersFragment_ViewBinding implements Unbinder {
    public TeamMembersFragment target;

    public View inviteMemberButtonView;

    public TeamMembersFragment_ViewBinding(final TeamMembersFragment target, View source) {
        this.target = target;

        View view;
        // Headers and the warning are kept as plain Views and need no cast, while the lists and
        // the button go through castView, which fails on a type mismatch.
        target.membersHeader = Utils.findRequiredView(source, R.id.members_header, "field 'membersHeader'");
        view = Utils.findRequiredView(source, R.id.invite_member_button, "field 'inviteMemberButton' and method 'onClick'");
        target.inviteMemberButton = Utils.castView(view, R.id.invite_member_button, "field 'inviteMemberButton'", Button.class);
        inviteMemberButtonView = view;
        view.setOnClickListener(new TeamMembersClickListener(target));
        target.membersRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.members_recycler_view, "field 'membersRecyclerView'"), R.id.members_recycler_view, "field 'membersRecyclerView'", RecyclerView.class);
        target.guestsHeader = Utils.findRequiredView(source, R.id.guests_header, "field 'guestsHeader'");
        target.guestsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.guests_recycler_view, "field 'guestsRecyclerView'"), R.id.guests_recycler_view, "field 'guestsRecyclerView'", RecyclerView.class);
        target.dogsHeader = Utils.findRequiredView(source, R.id.dogs_header, "field 'dogsHeader'");
        target.dogsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.dogs_recycler_view, "field 'dogsRecyclerView'"), R.id.dogs_recycler_view, "field 'dogsRecyclerView'", RecyclerView.class);
        target.noNetworkConnectionWarning = Utils.findRequiredView(source, R.id.no_network_connection_warning, "field 'noNetworkConnectionWarning'");
    }

    @Override
    public final void unbind() {
        TeamMembersFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.membersHeader = null;
        target.inviteMemberButton = null;
        target.membersRecyclerView = null;
        target.guestsHeader = null;
        target.guestsRecyclerView = null;
        target.dogsHeader = null;
        target.dogsRecyclerView = null;
        target.noNetworkConnectionWarning = null;

        // The separately stored button reference is needed here, since the fragment's field was
        // already nulled above.
        inviteMemberButtonView.setOnClickListener(null);
        inviteMemberButtonView = null;
    }
}
