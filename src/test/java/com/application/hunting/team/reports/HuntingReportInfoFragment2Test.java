/*
 * Runs the report page, HuntingReportInfoFragment2, end to end under Robolectric against the fake
 * server that an AppSession holds. Each test seeds the server's stores through TeamScreens, logs
 * in to FeedActivity, and opens the page by the report's title. It then acts through menu
 * handlers, tabs and taps, and checks both the widgets and the stored JSON. Fetches and saves
 * answer asynchronously, so every check after an action goes through AppSession.await. A new
 * session is made before each test and stopped after it.
 */
package com.application.hunting.team.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragmentTest;
import com.application.hunting.testing.AppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The page of one hunting report: its details, its comments and deleting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HuntingReportInfoFragment2Test {

    /** Erik as the server gives him as the creator of a post or comment. */
    private static final String ERIK = "{\"id\":12,\"firstName\":\"Erik\",\"lastName\":\"Lund\",\"fullName\":\"Erik Lund\"}";

    /**
     * Holds one session per test: start() creates it and stop() ends it.
     */
    private AppSession session;

    @Before
    public void start() throws Exception {
        // JUnit runs this before every test, so no test reuses another's session.
        session = TeamScreens.startSession();
    }

    @After
    public void stop() {
        // JUnit runs this after each test, a failing one included, so the session is always
        // stopped.
        session.stop();
    }

    @Test
    public void reportPageShowsTheReportAndDeleteRemovesIt() {
        // The third argument carries extra report fields as a JSON fragment; here it sets the
        // description that the page must show below.
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "\"text\":\"Cold morning\"");
        // A shot item tied to the report, so the delete must also clear the reportItems store, as
        // checked at the end.
        TeamScreens.seed(session, "reportItems", "{\"reportId\":" + id + ",\"type\":\"SHOOTING\",\"animalCode\":\"MOOSE\",\"num\":1}");
        // Everything is seeded before logging in and opening the feed.
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");

        // The test does not set the hunt type; the label comes from what seedReport stores for the
        // report.
        assertEquals("Driven hunt", info.huntTypeTextView.getText().toString());
        assertEquals("Cold morning", info.descriptionTextView.getText().toString());

        // The menu handler is called directly with a fake menu item instead of tapping the
        // toolbar; it returns true when it handles the action, not when the delete has finished.
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete)));
        // The delete asks for confirmation first; accepting the dialog lets the removal go on.
        TeamScreens.confirmDialog();

        // The page closes only after the server answers, so this waits instead of asserting at
        // once.
        AppSession.await("the report page to close", () -> TeamScreens.find(feed, HuntingReportInfoFragment2.class) == null);
        // Both the report and its single item must be gone from the server stores.
        assertNull(TeamScreens.storedWith(session, "reports", "id", String.valueOf(id)));
        assertTrue(TeamScreens.stored(session, "reportItems").isEmpty());
        // With the page closed the report list is on screen again and must drop the row too;
        // findText returns null when no view shows the text.
        HuntingReportListFragment list = TeamScreens.find(feed, HuntingReportListFragment.class);
        AppSession.await("the list without the report", () -> AppSession.findText(list.huntingReportsRecyclerView, "Autumn moose drive") == null);
    }

    @Test
    public void commentsTabShowsTheReportsCommentsAndPostsANewOne() {
        // Empty extras: only the title matters for this test.
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        // The report's feed entry and a comment that another member wrote on it.
        long feedId = TeamScreens.seed(session, "feeds", "{\"teamId\":1,\"huntReportId\":" + id + ",\"creator\":" + ERIK
                + ",\"likes\":[],\"comments\":[]}");
        // The comment is stored on its own, pointing at the feed entry by its id.
        long commentId = TeamScreens.seed(session, "comments", "{\"feedId\":" + feedId + ",\"text\":\"Well shot!\",\"creator\":" + ERIK + "}");
        // get(0) is the one feed entry seeded above; the stored comment is also appended to that
        // entry's comments array, so the entry carries it as well.
        TeamScreens.stored(session, "feeds").get(0).getAsJsonArray("comments")
                .add(TeamScreens.storedWith(session, "comments", "id", String.valueOf(commentId)));
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");

        // The tab is picked by COMMENTS.getPosition() rather than a fixed index, so the test
        // follows the enum if the tab order changes.
        TabLayout tabs = info.getView().findViewById(R.id.report_tab_layout);
        tabs.getTabAt(ReportInfoTabMenuHelper.ReportInfoTabBarEnum.COMMENTS.getPosition()).select();
        // The same recycler view lists the items or the comments, depending on the selected tab.
        RecyclerView rows = info.itemsRecyclerView;
        AppSession.await("the comment", () -> AppSession.findText(rows, "Well shot!") != null);

        // The input and the send button are rows inside the recycler view, so they are found
        // through it by id.
        EditText input = rows.findViewById(R.id.comment_edit_text);
        input.setText("Thanks, Erik");
        rows.findViewById(R.id.comment_button).performClick();

        // First the server store must hold the comment, then the screen must catch up.
        AppSession.await("the comment on the server", () -> TeamScreens.storedWith(session, "comments", "text", "Thanks, Erik") != null);
        // The input is emptied and the comment shows under Erik's.
        AppSession.await("the new comment", () -> input.length() == 0 && AppSession.findText(rows, "Thanks, Erik") != null);
        JsonObject comment = TeamScreens.storedWith(session, "comments", "text", "Thanks, Erik");
        // The new comment is attached to the report's feed entry.
        assertEquals(feedId, comment.get("feedId").getAsLong());
        // The creator is the logged-in user, id 11, not the other member whose id is 12.
        assertEquals(11, comment.getAsJsonObject("creator").get("id").getAsLong());
    }

    @Test
    public void reportLinkedFromTheFeedButDeletedMeanwhileOpensItsCommentsTab() {
        // Erik's post links a report that was deleted before Anna logs in.
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        // The entry names the report, so the post can show a link to it after the report is gone.
        TeamScreens.seed(session, "feeds", "{\"teamId\":1,\"huntReportId\":" + id + ",\"huntReportName\":\"Autumn moose drive\","
                + "\"creator\":" + ERIK + ",\"likes\":[],\"comments\":[]}");
        // Removed only after the post is seeded, leaving a feed entry that points at a missing
        // report.
        TeamScreens.removeStored(session, "reports", id);
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        View posts = FeedFragmentTest.newsFeed(feed).getView();
        AppSession.await("the post's report link", () -> AppSession.findText(posts, "Autumn moose drive") != null);
        AppSession.clickText(posts, "Autumn moose drive");
        // The page still opens from the link, even though its report no longer exists.
        HuntingReportInfoFragment2 info = TeamScreens.await(feed, HuntingReportInfoFragment2.class);
        // A dialog appearing is taken as the sign that the fetch for the missing report has been
        // answered.
        AppSession.await("the report's fetch answered", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);

        TabLayout tabs = info.getView().findViewById(R.id.report_tab_layout);
        tabs.getTabAt(ReportInfoTabMenuHelper.ReportInfoTabBarEnum.COMMENTS.getPosition()).select();
        // Runs the queued main-thread work, so any reaction to the tab switch happens before the
        // check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Switching to comments for a missing report must not close the page.
        assertTrue("the report page stays", info.isResumed());
    }

    @Test
    public void tappingAShotOnTheReportPageShowsItsDetails() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        // The item carries every field the award screen shows, each with a distinct value so each
        // assertion matches one field.
        TeamScreens.seed(session, "reportItems", "{\"reportId\":" + id + ",\"type\":\"SHOOTING\",\"animalCode\":\"MOOSE\",\"num\":1,"
                + "\"person\":\"Erik Lund\",\"weight\":\"210\",\"comment\":\"Big bull\",\"lat\":\"0.0\",\"lon\":\"0.0\"}");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");

        RecyclerView rows = info.itemsRecyclerView;
        // Wait until the shot row is bound; a shot row has the id hunting_award_item.
        AppSession.await("the shot", () -> rows.findViewById(R.id.hunting_award_item) != null);
        // Tapping the row opens its detail fragment on top of the page.
        rows.findViewById(R.id.hunting_award_item).performClick();

        HuntingReportAwardInfoFragment award = TeamScreens.await(feed, HuntingReportAwardInfoFragment.class);
        // The stored code MOOSE is shown as its readable name.
        assertEquals("Moose", award.game.getText().toString());
        assertEquals("Erik Lund", award.hunter.getText().toString());
        assertEquals("210", award.weight.getText().toString());
        assertEquals("Big bull", award.comment.getText().toString());
        // num is stored as a number and shown as text.
        assertEquals("1", award.number.getText().toString());
    }
}
