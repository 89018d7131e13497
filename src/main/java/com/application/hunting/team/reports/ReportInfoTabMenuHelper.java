/*
 * Runs the report screen's tab bar. The superclass gets the tab layout and the default tab's
 * position. When a tab is selected, tab states are refreshed, the tab's position is mapped to an
 * enum value and passed to the listener if one is set. The comments tab is enabled only while the
 * login manager reports online; every other tab is always enabled. Tab positions are enum
 * ordinals, so reordering the constants changes which tab each value stands for.
 */
package com.application.hunting.team.reports;

import android.graphics.drawable.Drawable;

import app.ui.grid.TabSelectionHelper;

import com.application.hunting.login.EHLoginManager;
import com.google.android.material.tabs.TabLayout;

public final class ReportInfoTabMenuHelper extends TabSelectionHelper {

    @Override
    public Drawable getTabIcon(final Drawable defaultDrawable, int position) {
        return defaultDrawable;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tabLayout_Tab) {
        refreshTabStates();
        final ReportInfoTabBarEnum tab = ReportInfoTabBarEnum.fromPosition(tabLayout_Tab.getPosition());
        if (tabListener != null)
        {
            tabListener.onTabChanged(tab);
        }
    }

    public TabSelectionListener tabListener;

    public ReportInfoTabMenuHelper(final TabLayout tabMenu, final TabSelectionListener listener) {
        // The default tab is AWARDS, so the initial position passed here is 0.
        super(tabMenu, ReportInfoTabBarEnum.getDefault().getPosition());
        this.tabListener = listener;
    }


    @Override
    public boolean isTabEnabled(int position) {
        // This is checked per position, so only the comments tab depends on connectivity.
        if (position == ReportInfoTabBarEnum.COMMENTS.getPosition())
        {
            // comments tab is only available online
            return EHLoginManager.getInstance().isOnline();
        }
        return true;
    }

    /**
     * Listener for callbacks from {@link ReportInfoTabBarEnum}-related events.
     */
    public interface TabSelectionListener {

        /**
         * @param tab - active {@link ReportInfoTabBarEnum}.
         */
        void onTabChanged(final ReportInfoTabBarEnum tab);
    }

    public enum ReportInfoTabBarEnum {
        AWARDS,
        USERS,
        WEATHER,
        COMMENTS;

        /**
         * The position is the declaration index: AWARDS 0, USERS 1, WEATHER 2, COMMENTS 3.
         */
        public int getPosition() {
            return ordinal();
        }

        /**
         * An unmatched position, for example 7 or -1, falls back to AWARDS instead of null, so
         * listeners always get a value.
         */
        public static ReportInfoTabBarEnum fromPosition(final int position) {
            for (ReportInfoTabBarEnum type : ReportInfoTabBarEnum.values()) {
                if (type.getPosition() == position) {
                    return type;
                }
            }
            return ReportInfoTabBarEnum.getDefault();
        }

        public static ReportInfoTabBarEnum getDefault() {
            return AWARDS;
        }
    }

}
