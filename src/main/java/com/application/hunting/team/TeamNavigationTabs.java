/*
 * Lists the team tabs in pager order, each with an icon resource and an inset padding. Position is
 * the ordinal, so declaration order is the tab order. fromPosition and fromString map back to a
 * tab and fall back to FEED.
 */
package com.application.hunting.team;

import com.application.hunting.R;

public enum TeamNavigationTabs {
    FEED(R.drawable.tab_bar_news, 2),
    MEMBERS(R.drawable.tab_bar_group, 2),
    GUEST_CODES(R.drawable.tab_bar_temporary_user, 2),
    REPORTS(R.drawable.tab_bar_crosshair, 0),
    CALENDAR(R.drawable.tab_bar_teams, 0);

    private int tabIconResId;
    private int tabIconPadding;

    TeamNavigationTabs(int tabIconResId, int tabIconPadding) {
        this.tabIconResId = tabIconResId;
        this.tabIconPadding = tabIconPadding;
    }

    public static TeamNavigationTabs getDefault() {
        return FEED;
    }

    /**
     * fromPosition(3) returns REPORTS, while an out-of-range value such as 9 returns FEED.
     */
    public static TeamNavigationTabs fromPosition(int position) {
        for (TeamNavigationTabs navigationTab : TeamNavigationTabs.values()) {
            if (navigationTab.getPosition() == position) {
                return navigationTab;
            }
        }
        return TeamNavigationTabs.getDefault();
    }

    /**
     * Matches on name(), so it reads back names saved by TeamFragment; null or unknown input
     * returns FEED, since equals(null) is false.
     */
    public static TeamNavigationTabs fromString(String navigationTabName) {
        for (TeamNavigationTabs navigationTab : TeamNavigationTabs.values()) {
            if (navigationTab.getString().equals(navigationTabName)) {
                return navigationTab;
            }
        }
        return TeamNavigationTabs.getDefault();
    }

    public int getTabIconPadding() {
        return tabIconPadding;
    }

    public int getTabIconResId() {
        return tabIconResId;
    }

    public int getPosition() {
        return this.ordinal();
    }

    public String getString() {
        return this.name();
    }
}
