/*
 * Shows a team screen made of a team spinner, a tab strip bound to a ViewPager of team pages, and
 * a badge on the calendar tab. It implements TeamView, so the TeamPresenter created in
 * onViewCreated drives it through showTabs, selectTab, setTeamId, refreshTeams and showErrorText.
 * Spinner positions map straight onto presenter.teams, which TeamSpinnerListener relies on when a
 * team is picked. One PageChangeListener is detached and reattached around programmatic tab
 * changes; on a user page change it refreshes each tab's activated state and saves the tab name in
 * preferences. ButterKnife binds the view fields, and onDestroy releases them.
 */
package com.application.hunting.team;

import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.NavigationClickListener;
import app.helpers.DrawableUtils;
import app.helpers.TeamUtils;
import app.helpers.ViewHelper;
import app.map.BaseFragment;
import app.prefs.Prefs;
import app.spinner.TypefaceSpinnerAdapter;
import app.team.TeamPagerAdapter;
import app.team.TeamPresenter;
import app.team.TeamView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.model.UsernameAndPasswordLogin;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TeamFragment extends BaseFragment implements TeamView {
    public static final int NO_TEAM_ID = 0;

    @BindView(R.id.team_spinner)
    public Spinner teamSpinner;

    @BindView(R.id.team_menu_tab_layout)
    public TabLayout teamMenuTabLayout;

    @BindView(R.id.calendar_tab_badge)
    public TextView calendarTabBadge;

    @BindView(R.id.team_view_pager)
    public ViewPager teamViewPager;

    /**
     * Read by TeamSpinnerListener and PageChangeListener, so both expect onViewCreated to have run
     * first.
     */
    public TeamPresenter presenter;
    public Unbinder unbinder;
    public TeamPagerAdapter pagerAdapter;
    /**
     * Kept as a single instance so removeOnPageChangeListener finds the same object that was added
     * earlier.
     */
    public PageChangeListener pageListener = new PageChangeListener();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_team, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any view field is touched; onDestroy unbinds, and unbinding
        // twice throws.
        unbinder = ButterKnife.bind(this, view);
        // Covers a fragment that is already visible when its view is created; setUserVisibleHint
        // covers becoming visible later.
        if (getUserVisibleHint()) {
            setBottomBarVisible(false);
        }

        presenter = new TeamPresenter();
        // The presenter gets this view before onDestroy shows the tabs, so any callbacks it makes there
        // reach this fragment.
        presenter.view = this;
        presenter.onDestroy();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After this call the four bound view fields are null.
        unbinder.unbind();
        presenter.detachView();
        presenter.onDestroy();
    }

    @Override
    public final void refreshTeams() {
        // The calendar badge shows a count only while online; otherwise it is cleared to
        // zero.
        int messageCount = 0;
        MessageCounters messageCounters = MessageCounters.getInstance();
        if (isOnline()) {
            messageCount = messageCounters.getMessageCount();
        }

        ViewHelper.setBadgeCount(calendarTabBadge, messageCount);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setBottomBarVisible(false);
        }
    }

    @Override
    public final void setTeamId(int teamId) {
        // The listener is cleared before the selection changes so that it cannot start another
        // team switch; populateTeamSpinner posts a new listener afterwards.
        teamSpinner.setOnItemSelectedListener(null);
        populateTeamSpinner(teamId);
    }

    @Override
    public final void showTabs(int teamId, TeamNavigationTabs currentTab) {
        // setupWithViewPager rebuilds the tabs from the adapter, which drops custom views, so
        // updateTabIcons must run after it.
        populateTeamSpinner(teamId);

        pagerAdapter = new TeamPagerAdapter(getFragmentManager());
        teamViewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        teamViewPager.setOffscreenPageLimit(1);
        // Set scroll position to current tab
        setCurrentTab(currentTab);
        teamMenuTabLayout.setupWithViewPager(teamViewPager);
        updateTabIcons();
        refreshTeams();
    }

    @Override
    public final void selectTab(TeamNavigationTabs navigationTab) {
        // navigationEnabled is off on the adapter while the page is changed in code, and it is
        // back on before observers are notified.
        pagerAdapter.navigationEnabled = false;
        setCurrentTab(navigationTab);
        TeamPagerAdapter adapter = pagerAdapter;
        adapter.navigationEnabled = true;
        // Notify the adapter's observers that its data changed
        adapter.notifyDataSetChanged();
        // Notifying the adapter lets the linked TabLayout rebuild its tabs, so the custom icon
        // views are applied again.
        updateTabIcons();
        refreshTeams();
    }

    @Override
    public final void showErrorText(String text) {
        showSnackbar(text, true);
    }

    public final void populateTeamSpinner(int currentTeamId) {
        final List<UsernameAndPasswordLogin.Response.Team> teams = presenter.teams;
        // Stays 0 when no team matches, for example when currentTeamId is 0, so the first team is
        // shown.
        int selected = 0;
        for (UsernameAndPasswordLogin.Response.Team team : teams) {
            if (team.getId() == currentTeamId) {
                selected = teams.indexOf(team);
                break;
            }
        }

        List<CharSequence> teamLabels = new ArrayList<>();
        for (UsernameAndPasswordLogin.Response.Team team : teams) {
            if (team != null) {
                teamLabels.add(TeamUtils.buildTeamLabel(team));
            }
        }
        ArrayAdapter<CharSequence> teamSpinnerAdapter = new TypefaceSpinnerAdapter<>(teamSpinner, teamLabels);
        teamSpinnerAdapter.setDropDownViewResource(R.layout.spinner_custom_dropdown_item);
        teamSpinner.setAdapter(teamSpinnerAdapter);

        // Passing false selects without animation.
        teamSpinner.setSelection(selected, false);
        // With zero or one team there is nothing to choose, so the spinner is disabled.
        if (teams.size() < 2) {
            teamSpinner.setEnabled(false);
            teamSpinner.setClickable(false);
        }

        // We post adding the listener so we only get the selected events triggered by user
        teamSpinner.post(() -> teamSpinner.setOnItemSelectedListener(new TeamSpinnerListener(this)));
    }

    // --------------------------------------- Helpers ----------------------------------------

    public final void setCurrentTab(TeamNavigationTabs currentTab) {
        // The listener is removed before the page is set in code so onPageSelected does not save
        // that change; adding it back without removing it first would also register it twice.
        ViewPager pager = teamViewPager;
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        teamViewPager.setCurrentItem(currentTab.getPosition());
        teamViewPager.addOnPageChangeListener(pageListener);
    }

    public final void updateTabIcons() {
        // Returns while the fragment is detached, because resources and inflation need a context.
        if(getContext() == null) {
            return;
        }
        int tabIconSize = getResources().getDimensionPixelSize(R.dimen.m_icon_size);
        for (int i = 0; i < teamMenuTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = teamMenuTabLayout.getTabAt(i);
            if (tab != null) {
                TeamNavigationTabs currentNavigationTab = TeamNavigationTabs.fromPosition(i);
                // Unavailable tabs are shown inactive and get their own click listener below.
                boolean isEnabled = presenter.isTabAvailable(currentNavigationTab);

                Drawable icon = DrawableUtils.getTintedDrawable(
                        getContext(),
                        currentNavigationTab.getTabIconResId(),
                        R.color.feed_tab_foreground_selector,
                        PorterDuff.Mode.SRC_IN);

                // Add padding if the tab defines one
                int tabIconPadding = currentNavigationTab.getTabIconPadding();
                if (tabIconPadding != 0) {
                    // InsetDrawable insets all four sides by this many pixels; FEED, MEMBERS and
                    // GUEST_CODES use 2, the others 0.
                    icon = new InsetDrawable(icon, tabIconPadding);
                }

                icon = DrawableUtils.resizeDrawable(icon, -1, tabIconSize);

                View tabView = LayoutInflater.from(getContext()).inflate(R.layout.layout_team_navigation_tab, null);
                // -1 is MATCH_PARENT, so the custom view fills the tab in both directions.
                tabView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                tabView.setActivated(isEnabled);

                ImageView iconImageView = tabView.findViewById(R.id.icon_image_view);
                iconImageView.setImageDrawable(icon);
                if (!isEnabled) {
                    tabView.setOnClickListener(new NavigationClickListener(this, 2));
                }

                tab.setCustomView(tabView);
            }
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // Only tabs with a custom view are updated, since the activated state lives on that
            // view.
            for (int i = 0; i < teamMenuTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = teamMenuTabLayout.getTabAt(i);
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        TeamNavigationTabs currentNavigationTab = TeamNavigationTabs.fromPosition(i);
                        boolean isEnabled = presenter.isTabAvailable(currentNavigationTab);
                        tab.getCustomView().setActivated(isEnabled);
                    }
                }
            }
            // Save the selected tab
            TeamNavigationTabs currentNavigationTab = TeamNavigationTabs.fromPosition(position);
            // Throws NullPointerException if the presenter was never created.
            Objects.requireNonNull(presenter);
            // Stored as the enum name, which TeamNavigationTabs.fromString maps back to a tab.
            Prefs.preferences.edit().putString("teamNavigationTabPref", currentNavigationTab.name()).apply();
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    }

}
