/*
 * Checks the Reports tab of the team screen, where HuntingReportListFragment groups the current
 * team's reports under year headers, newest year first. Each report row carries counters for
 * hunters, shots and observations. The rows helper turns the laid-out children into strings,
 * telling headers from reports by whether a year view is present, so one list comparison checks
 * both order and contents. The test also checks which header offers the create button, that the
 * offline warning stays hidden, and that the years are kept in the local store.
 */
package com.application.hunting.team.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.testing.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.hunting.query.HuntingQueries;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HuntingReportListFragmentTest {

    /**
     * One session per test, made in start() and stopped in stop().
     */
    private AppSession session;

    @Before
    public void start() throws Exception {
        session = TeamScreens.startSession();
    }

    @After
    public void stop() {
        session.stop();
    }

    /** The rows the list shows: year headers and report titles with their counters. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, not the adapter's full data.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView year = row.findViewById(R.id.hunting_year_text_view);
            // A header row holds the year view; a report row has none and holds the title and
            // three counter buttons instead.
            if (year != null) {
                rows.add("year " + year.getText());
            } else {
                // Each report row must hold all four views, otherwise findViewById returns null
                // and the cast text read throws a NullPointerException.
                rows.add(((TextView) row.findViewById(R.id.hunting_report_text_view)).getText()
                        + " hunters=" + ((TextView) row.findViewById(R.id.users_button)).getText()
                        + " shot=" + ((TextView) row.findViewById(R.id.shooted_button)).getText()
                        + " seen=" + ((TextView) row.findViewById(R.id.observed_button)).getText());
            }
        }
        return rows;
    }

    @Test
    public void reportsTabListsTheTeamsReportsByYearNewestFirst() {
        // 2024-10-05 and 2025-05-01 (UTC); the third report belongs to the other team.
        long autumn = TeamScreens.seed(session, "reports", "{\"teamId\":1,\"title\":\"Autumn moose drive\",\"huntType\":\"71\","
                + "\"startDate\":1728129600,\"endDate\":1728140400,\"huntIntended\":[],\"dogs\":[],"
                + "\"hunters\":[{\"userId\":11,\"fullName\":\"Anna Berg\"},{\"userId\":12,\"fullName\":\"Erik Lund\"}]}");
        // The counters sum num, not the count of items: this one shot item with num 2 shows as
        // shot=2.
        TeamScreens.seed(session, "reportItems", "{\"reportId\":" + autumn + ",\"type\":\"SHOOTING\",\"animalCode\":\"MOOSE\",\"num\":2}");
        TeamScreens.seed(session, "reportItems", "{\"reportId\":" + autumn + ",\"type\":\"OBSERVATION\",\"animalCode\":\"ROE_DEER\",\"num\":3}");
        TeamScreens.seed(session, "reports", "{\"teamId\":1,\"title\":\"Spring roe hunt\",\"huntType\":\"72\","
                + "\"startDate\":1746093600,\"endDate\":1746100800,\"huntIntended\":[],\"dogs\":[],\"hunters\":[]}");
        // A report of team 2, which must not appear in team 1's list.
        TeamScreens.seed(session, "reports", "{\"teamId\":2,\"title\":\"Lake valley hunt\",\"huntType\":\"72\","
                + "\"startDate\":1746093600,\"endDate\":1746100800,\"huntIntended\":[],\"dogs\":[],\"hunters\":[]}");

        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamScreens.openTeamTab(feed, TeamNavigationTabs.REPORTS);
        HuntingReportListFragment list = TeamScreens.await(feed, HuntingReportListFragment.class);
        RecyclerView rv = list.huntingReportsRecyclerView;
        // Two headers and two reports; waiting for four rows means both years have loaded.
        AppSession.await("the reports", () -> rows(rv).size() == 4);

        // The 2025 header and its report come first; hunters=2 counts the two entries in the
        // hunters array.
        assertEquals(List.of("year 2025", "Spring roe hunt hunters=0 shot=0 seen=0",
                "year 2024", "Autumn moose drive hunters=2 shot=2 seen=3"), rows(rv));
        // Only the first header offers to create a report.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.create_new_report_button).getVisibility());
        // Later headers keep the button's space but hide it, INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rv.getChildAt(2).findViewById(R.id.create_new_report_button).getVisibility());
        // The offline warning stays hidden while the server answers.
        assertEquals(View.GONE, list.noNetworkConnectionWarning.getVisibility());

        // The years are kept on the device for offline use.
        List<EHHuntingYear> years = HuntingQueries.findHuntingYearsSorted();
        // Two years, newest first, matching the two headers.
        assertEquals(2, years.size());
        assertEquals(2025L, (long) years.get(0).getYear());
        // The other team's report is not listed.
        assertNull(AppSession.findText(rv, "Lake valley hunt"));
    }
}
