/*
 * Binds UserListFragment's views. The constructor looks up the recycler and button views and wires
 * the button to the fragment, and unbind clears all three references.
 */
package com.application.hunting.team.members;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.application.hunting.R;

public class UserListFragment_ViewBinding implements Unbinder {
    public UserListFragment target;
    public View buttonView;

    public UserListFragment_ViewBinding(UserListFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing from the source layout, so a mismatched
        // layout fails at bind time.
        target.usersRecyclerView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.users_recycler_view, "field 'usersRecyclerView'"), R.id.users_recycler_view, "field 'usersRecyclerView'", RecyclerView.class);
        View findRequiredView = Utils.findRequiredView(source, R.id.fragment_team_users, "method 'onButtonClick'");
        this.buttonView = findRequiredView;
        findRequiredView.setOnClickListener(new ButtonClickListener(target));
    }

    @Override
    public final void unbind() {
        UserListFragment unbinder = this.target;
        if (unbinder != null) {
            this.target = null;
            unbinder.usersRecyclerView = null;
            // Removing the listener drops the ButtonClickListener, which holds the fragment.
            this.buttonView.setOnClickListener(null);
            this.buttonView = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
