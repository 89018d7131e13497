/*
 * Forwards debounced clicks on the report list's root layout to the fragment's onButtonClick, with
 * the butterknife base class filtering rapid repeat clicks.
 */
package com.application.hunting.team.reports;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {

    public final TodayReportListFragment fragment;

    public RootClickListener(final TodayReportListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        fragment.onButtonClick(view);
    }

}
