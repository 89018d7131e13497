/*
 * Robolectric test of the team's guest codes tab against the stub server. Before the tab opens, it
 * gives an existing guest code two joined guests and adds a second code for team 1. It then opens
 * the team page and the guest codes tab, checks the code's row for its end date and guest count,
 * and opens the code's details to see the guests.
 */
package com.application.hunting.team.guest_codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.team.reports.TeamScreens;
import com.application.hunting.testing.AppSession;
import com.application.hunting.utils.EHDateUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuestCodesFragmentTest {

    /**
     * Started in start and stopped in stop for each test.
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

    /**
     * Unlike the other tests' lookups, this one skips fragments whose view is not created yet, so
     * getView() on the result is never null.
     */
    private static <T extends Fragment> T find(FeedActivity feed, Class<T> type) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void guestCodesTabListsTheStoredCodesAndOpensOneWithItsGuests() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        // The team's guest codes on the server: the seed's, with two guests joined, and one more.
        session.server.kind("guestCodes").get(41L).add("joined", JsonParser.parseString(
                "[{\"fullName\": \"Olle Gäst\"}, {\"fullName\": \"Per Gäst\"}]"));
        // A second code for team 1, added after login but before the tab opens, so it appears when
        // the list loads.
        TeamScreens.seed(session, "guestCodes", "{\"teamId\": 1, \"code\": \"SPRING-7\", \"endDate\": 4102444800}");

        feed.findViewById(R.id.teamTabButton).performClick();
        AppSession.await("the team page", () -> find(feed, TeamFragment.class) != null);
        ((TabLayout) find(feed, TeamFragment.class).getView().findViewById(R.id.team_menu_tab_layout))
                .getTabAt(TeamNavigationTabs.GUEST_CODES.getPosition()).select();
        // Waiting for the newly added code means the list has loaded from the server, not from an
        // earlier copy.
        AppSession.await("the guest codes", () -> find(feed, GuestCodesFragment.class) != null
                && AppSession.findText(find(feed, GuestCodesFragment.class).getView(), "SPRING-7") != null);
        View list = find(feed, GuestCodesFragment.class).getView();
        View autumnRow = AppSession.findText(list, "GUEST-2024");
        assertNotNull(autumnRow);
        // Walks up from the text view to the first clickable ancestor, which is the whole row.
        View row = (View) autumnRow.getParent();
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        // The test expects this row's end date, formatted by EHDateUtils.formatUnixTime, to match
        // the value given to the added code.
        assertNotNull(AppSession.findText(row, EHDateUtils.formatUnixTime(4102444800L)));
        // The number of guests who joined with it.
        assertEquals("2", ((android.widget.Button) row.findViewById(R.id.button_1)).getText().toString());
        // The adapter holds exactly the two codes of team 1.
        assertEquals(2, find(feed, GuestCodesFragment.class).adapter.getItemCount());

        row.performClick();
        // Tapping the row opens the details of that code.
        AppSession.await("the code's details", () -> find(feed, GuestCodeDetailsFragment.class) != null);
        View details = find(feed, GuestCodeDetailsFragment.class).getView();
        assertNotNull(AppSession.findText(details, "GUEST-2024"));
        // The guests load after the details page opens, so the test waits for one name and then
        // checks the other directly.
        AppSession.await("the guests", () -> AppSession.findText(details, "Per Gäst") != null);
        assertNotNull(AppSession.findText(details, "Olle Gäst"));
    }
}
