/*
 * Forwards clicks to TeamMembersFragment.onClick through a debouncing base listener, so rapid
 * repeated taps on the invite button are collapsed.
 */
package com.application.hunting.team.members;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TeamMembersClickListener extends DebouncingOnClickListener {
    public final TeamMembersFragment fragment;

    public TeamMembersClickListener(TeamMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View p0) {
        this.fragment.onClick(p0);
    }
}
