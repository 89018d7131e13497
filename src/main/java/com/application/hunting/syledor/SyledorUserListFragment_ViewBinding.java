/*
 * Looks up the six views of SyledorUserListFragment's layout by id, casts each one to its field's
 * type and assigns it, then clears them all again in unbind. Each lookup is required, so a missing
 * or wrongly typed view fails at bind time with a message naming the field, not later on first
 * use. Unlike the list screen's binding, it installs no click listeners, so unbind only has to
 * null the fields. The search box, lists and titles are therefore null from unbind until the next
 * bind.
 */
package com.application.hunting.syledor;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class SyledorUserListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it to detect a repeated call.
     */
    public SyledorUserListFragment target;

    public SyledorUserListFragment_ViewBinding(SyledorUserListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.syledor_teams_recycler_view, "field 'syledorTeamsRecyclerView'");
        target.syledorTeamsRecyclerView = Utils.castView(view, R.id.syledor_teams_recycler_view, "field 'syledorTeamsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.syledor_users_recycler_view, "field 'syledorUsersRecyclerView'");
        target.syledorUsersRecyclerView = Utils.castView(view, R.id.syledor_users_recycler_view, "field 'syledorUsersRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.searching_title, "field 'searchingTextView'");
        target.searchingTextView = Utils.castView(view, R.id.searching_title, "field 'searchingTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.teams_title, "field 'teamsTextView'");
        target.teamsTextView = Utils.castView(view, R.id.teams_title, "field 'teamsTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.users_title, "field 'usersTextView'");
        target.usersTextView = Utils.castView(view, R.id.users_title, "field 'usersTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.syledor_search_view, "field 'searchView'");
        target.searchView = Utils.castView(view, R.id.syledor_search_view, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SyledorUserListFragment target = this.target;
        // Target is cleared before the fields are nulled, so a second call finds null and throws
        // instead of touching a fragment that may have been rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.syledorTeamsRecyclerView = null;
        target.syledorUsersRecyclerView = null;
        target.searchingTextView = null;
        target.teamsTextView = null;
        target.usersTextView = null;
        target.searchView = null;
    }
}
