/*
 * Checks reporting another user's post from the news feed. Setup logs in a second user over the
 * API to create a post, then opens the feed as the session's user, waits for that post and taps
 * its Report text until the report fragment with its reason question is present. Each test then
 * chooses a reason through pick. One test checks the stored report's fields and that the screen
 * closes; the other deletes the post first and expects a failure message, an open screen and no
 * stored report.
 */
package com.application.hunting.feed.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragmentTest;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Reporting another member's post from the news feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ReportFragmentTest {

    private AppSession session;
    /**
     * The value logInAs returns for the post's author, passed back to postAs and call so that
     * requests are made as that user.
     */
    private String erik;
    /**
     * Id of the reported post, later compared with the report's feedId.
     */
    private long postId;
    private FeedActivity activity;

    @Before
    public void start() throws Exception {
        session = AppSession.start();
        erik = FeedFragmentTest.logInAs(session, "erik@example.com", "secret2");
        postId = FeedFragmentTest.postAs(session, erik, "Cheap rifles, call me");
        activity = session.logInAndOpen(FeedActivity.class);
        View feed = FeedFragmentTest.newsFeed(activity).getView();
        AppSession.await("Erik's post", () -> AppSession.findText(feed, "Cheap rifles, call me") != null);
        AppSession.findText(feed, "Report").performClick();
        AppSession.await("the report screen", () -> activity.getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG) != null
                && AppSession.findText(root(), "Why do you report this post?") != null);
    }

    @After
    public void stop() {
        session.stop();
    }

    /**
     * The decor view covers the whole window, so texts are found even outside the feed fragment's
     * own view.
     */
    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * findText yields the label; the loop climbs its parents to the first clickable ancestor, the
     * row that handles the click. The assertNotNull names the missing reason instead of letting
     * the loop fail on null.
     */
    private void pick(String reason) {
        View row = AppSession.findText(root(), reason);
        assertNotNull(reason, row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void reportOfAPostReachesTheServerAndClosesTheScreen() throws Exception {
        pick("Spam");
        AppSession.await("the report screen closed", () -> activity.getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG) == null);
        // The first stored report is taken, on the expectation that this test made the only one.
        JsonObject report = FeedFragmentTest.stored(session, "contentReports").values().iterator().next();
        assertEquals("Spam", report.get("reason").getAsString());
        assertEquals(postId, report.get("feedId").getAsLong());
        // 11 is the id of the session's logged-in user, the reporter.
        assertEquals(11L, report.get("reporterId").getAsLong());
    }

    @Test
    public void reportOfAVanishedPostTellsItFailedAndStays() throws Exception {
        // The author deletes the post before a reason is picked, so the report refers to a post
        // the server no longer has.
        FeedFragmentTest.call(session, erik, "DELETE", "deleteFeedWithId/" + postId, null, null);
        pick("Spam");
        AppSession.await("the failure message", () -> AppSession.findText(root(), "The report could not be sent.") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ReportFragment.TAG));
        assertTrue(FeedFragmentTest.stored(session, "contentReports").isEmpty());
    }
}
