/*
 * Binds the four view fields of a TeamFragment from an inflated view and later clears them.
 */
package com.application.hunting.team;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;
import com.google.android.material.tabs.TabLayout;

public class TeamFragment_ViewBinding implements Unbinder {
    public TeamFragment target;

    public TeamFragment_ViewBinding(final TeamFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView checks the
        // view's type; the quoted field name is used in their error messages.
        target.teamSpinner = Utils.castView(
                Utils.findRequiredView(source, R.id.team_spinner, "field 'teamSpinner'"),
                R.id.team_spinner, "field 'teamSpinner'", Spinner.class);
        target.teamMenuTabLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.team_menu_tab_layout, "field 'teamMenuTabLayout'"),
                R.id.team_menu_tab_layout, "field 'teamMenuTabLayout'", TabLayout.class);
        target.calendarTabBadge = Utils.castView(
                Utils.findRequiredView(source, R.id.calendar_tab_badge, "field 'calendarTabBadge'"),
                R.id.calendar_tab_badge, "field 'calendarTabBadge'", TextView.class);
        target.teamViewPager = Utils.castView(
                Utils.findRequiredView(source, R.id.team_view_pager, "field 'teamViewPager'"),
                R.id.team_view_pager, "field 'teamViewPager'", ViewPager.class);
    }

    @Override
    public final void unbind() {
        TeamFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails fast with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamSpinner = null;
        target.teamMenuTabLayout = null;
        target.calendarTabBadge = null;
        target.teamViewPager = null;
    }
}
