/*
 * Robolectric tests of the team page, run against the in-memory stub server that each test's
 * AppSession starts in start and stops in stop. Feed posts are seeded straight into the server's
 * "feeds" store before login. openTeamTab then taps the team tab button and waits for TeamFragment
 * and its view. The tests check the tab layout and default tab, filtering of the team feed by team
 * id, the tab choice saved under "teamNavigationTabPref", what a guest-role member sees, and the
 * team switch made through teamSpinner.
 */
package com.application.hunting.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragment;
import com.application.hunting.team.feed.TeamFeedPresenter;
import com.application.hunting.testing.AppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class TeamFragmentTest {

    /**
     * Created fresh for each test in start and stopped in stop, so server data seeded in one test
     * never reaches another.
     */
    private AppSession session;

    @Before
    public void start() throws Exception {
        session = AppSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }

    /** The stub server's objects of one kind (its in-memory store). */
    private Map<Long, JsonObject> serverKind(String kind) {
        return session.server.kind(kind);
    }

    /**
     * Builds a feed post with a fixed creator (id 12) and empty comment and like arrays, then
     * stores it under its own id, so a second call with the same id replaces the first post.
     */
    private void post(long id, long teamId, String text) throws Exception {
        JsonObject creator = new JsonObject();
        creator.addProperty("id", 12);
        creator.addProperty("firstName", "Erik");
        creator.addProperty("lastName", "Lund");
        JsonObject feed = new JsonObject();
        feed.addProperty("id", id);
        feed.addProperty("teamId", teamId);
        feed.addProperty("description", text);
        feed.add("creator", creator);
        feed.add("comments", new JsonArray());
        feed.add("likes", new JsonArray());
        serverKind("feeds").put(id, feed);
    }

    /**
     * Waits for both the fragment and its view, because the fragment can be attached before its
     * view exists and the tests read widgets from getView().
     */
    private static TeamFragment openTeamTab(FeedActivity feed) {
        feed.findViewById(R.id.teamTabButton).performClick();
        AppSession.await("the team page", () -> find(feed, TeamFragment.class) != null
                && find(feed, TeamFragment.class).getView() != null);
        return find(feed, TeamFragment.class);
    }

    /**
     * Searches only the activity's own fragment manager and returns the first fragment of the
     * given type, even one without a view, or null.
     */
    private static <T extends Fragment> T find(FeedActivity feed, Class<T> type) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void teamTabShowsTheTeamsFeedAndKeepsTheChosenTab() throws Exception {
        // One post for team 1 and one for team 2, so the feed check can tell that only the current
        // team's posts are shown.
        post(801, 1, "Moose seen at the old oak");
        post(802, 2, "Lake team meeting");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamFragment team = openTeamTab(feed);

        TabLayout tabs = team.getView().findViewById(R.id.team_menu_tab_layout);
        // The layout is expected to hold five tabs.
        assertEquals(5, tabs.getTabCount());
        ViewPager pager = team.getView().findViewById(R.id.team_view_pager);
        assertEquals(TeamNavigationTabs.FEED.getPosition(), pager.getCurrentItem());
        // The spinner starts on the team the logged-in user belongs to by default.
        assertTrue(team.teamSpinner.getSelectedItem().toString().contains("North Ridge Hunters"));

        // The feed tab holds the current team's posts only.
        FeedFragment teamFeed = (FeedFragment) team.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeedFragment && f.getArguments() != null
                        && f.getArguments().getBoolean("teamFeedArg")).findFirst().orElse(null);
        // The team feed is found by its "teamFeedArg" argument set to true, which separates it
        // from other FeedFragment instances in the same manager.
        assertNotNull(teamFeed);
        assertTrue(teamFeed.presenter instanceof TeamFeedPresenter);
        // The posts load asynchronously, so the test waits for team 1's post first; only then does
        // the missing team 2 post prove filtering rather than an unfinished load.
        AppSession.await("the team's post", () -> AppSession.findText(teamFeed.getView(), "Moose seen at the old oak") != null);
        assertNull(AppSession.findText(teamFeed.getView(), "Lake team meeting"));

        tabs.getTabAt(TeamNavigationTabs.CALENDAR.getPosition()).select();
        AppSession.await("the calendar page", () -> pager.getCurrentItem() == TeamNavigationTabs.CALENDAR.getPosition());
        // Choosing a tab stores its enum name, here "CALENDAR", as the preference value.
        assertEquals("CALENDAR", Prefs.preferences.getString("teamNavigationTabPref", null));
    }

    @Test
    public void guestSeesNoGuestCodesOrReportsAndStartsOnTheFeed() throws Exception {
        JsonArray guest = new JsonArray();
        guest.add("ROLE_GUEST");
        // Before login, the first team of user 11 gets only the guest role, so the session reads a
        // guest role when it logs in.
        serverKind("users").get(11L).getAsJsonArray("teams").get(0).getAsJsonObject().add("roles", guest);
        // A tab saved earlier that a guest may not see falls back to the feed.
        Prefs.preferences.edit().putString("teamNavigationTabPref", "GUEST_CODES").apply();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        // The guest role is in Prefs once login is done, before the team page opens.
        assertTrue(Prefs.hasGuestRole());
        TeamFragment team = openTeamTab(feed);

        ViewPager pager = team.getView().findViewById(R.id.team_view_pager);
        assertEquals(TeamNavigationTabs.FEED.getPosition(), pager.getCurrentItem());
        // Falling back to the feed also overwrites the stored choice, which changes from
        // "GUEST_CODES" to "FEED".
        assertEquals("FEED", Prefs.preferences.getString("teamNavigationTabPref", null));
        TabLayout tabs = team.getView().findViewById(R.id.team_menu_tab_layout);
        // The guest codes and reports tabs stay present but are drawn with a custom view that is
        // not activated; the members tab is still activated.
        assertFalse(tabs.getTabAt(TeamNavigationTabs.GUEST_CODES.getPosition()).getCustomView().isActivated());
        assertFalse(tabs.getTabAt(TeamNavigationTabs.REPORTS.getPosition()).getCustomView().isActivated());
        assertTrue(tabs.getTabAt(TeamNavigationTabs.MEMBERS.getPosition()).getCustomView().isActivated());
    }

    @Test
    public void anotherTeamPickedInTheSpinnerBecomesTheCurrentTeam() throws Exception {
        post(801, 1, "Moose seen at the old oak");
        post(802, 2, "Lake team meeting");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamFragment team = openTeamTab(feed);
        // -1 marks "not found"; the loop keeps the last position whose label contains the team
        // name.
        int lake = -1;
        for (int i = 0; i < team.teamSpinner.getCount(); i++) {
            if (team.teamSpinner.getItemAtPosition(i).toString().contains("Lake Valley Team")) {
                lake = i;
            }
        }
        assertTrue(lake >= 0);

        team.teamSpinner.setSelection(lake);
        // The switch is done once Prefs holds team id 2, the teamId given to post 802.
        AppSession.await("the team switch", () -> Prefs.getTeamId() == 2);
        // The choice also reaches the server as user 11's currentTeamId.
        assertEquals(2, serverKind("users").get(11L).get("currentTeamId").getAsLong());
        // The feed tab is built again for the new team.
        AppSession.await("the new team's post", () -> team.getFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FeedFragment && f.getView() != null && f.getArguments() != null
                        && f.getArguments().getBoolean("teamFeedArg")
                        && AppSession.findText(f.getView(), "Lake team meeting") != null));
    }
}
