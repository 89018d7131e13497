/*
 * Forwards clicks on a bound view to UserListFragment.onButtonClick, going through the butterknife
 * DebouncingOnClickListener base, which invokes doClick.
 */
package com.application.hunting.team.members;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonClickListener extends DebouncingOnClickListener {
    public final UserListFragment fragment;

    public ButtonClickListener(UserListFragment unbinder) {
        this.fragment = unbinder;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onButtonClick(view);
    }
}
