/*
 * Covers the item form, HuntingReportItemCreateFragment, reached from the editor of a report
 * already saved on the server. The helper openNewItem runs the user sync, opens the report page,
 * its editor and then the form, so each test starts on an empty form. Saving the form sends the
 * item to the server with the report's id without saving the report itself. The tests check the
 * stored fields and that the open editor lists the new item, or, when the report was deleted
 * meanwhile, that an error dialog shows and the form stays open.
 */
package com.application.hunting.team.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.testing.AppSession;
import com.application.hunting.timers.TimerManager;
import com.google.gson.JsonObject;

import app.hunting.query.HuntingQueries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Adding a shot or observation to a saved report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HuntingReportItemCreateFragmentTest {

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

    /** Opens the saved report's editor and taps its button for a new item. */
    private HuntingReportItemCreateFragment openNewItem(FeedActivity feed) {
        // The team's members reach the device through the app's periodic user sync.
        TimerManager.refetchUsersTimer.runnable.run();
        // The logged-in user must be in the local store before the form opens, so this waits after
        // starting the sync.
        AppSession.await("the team's users", () -> HuntingQueries.findUserByUsernameOrEmail("anna@example.com") != null);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        HuntingReportInfoFragment editor = TeamScreens.await(feed, HuntingReportInfoFragment.class);
        RecyclerView rows = editor.reportItemsRecyclerView;
        // The add button is a row of the items list, present once the editor has bound its rows.
        AppSession.await("the add button", () -> rows.findViewById(R.id.item_button) != null);
        rows.findViewById(R.id.item_button).performClick();
        return TeamScreens.await(feed, HuntingReportItemCreateFragment.class);
    }

    @Test
    public void itemAddedInTheReportEditorIsCreatedOnTheServer() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportItemCreateFragment item = openNewItem(feed);
        HuntingReportInfoFragment editor = TeamScreens.find(feed, HuntingReportInfoFragment.class);
        // A new item is a shot by the logged-in hunter.
        assertEquals("Anna Berg", item.hunter.getText().toString());
        item.number.setText("2");
        item.comment.setText("Clean shot");
        // true only means the save action was handled; the server store is checked after the form
        // closes.
        assertTrue(item.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));

        // The form closes after the save is done, so the store can be read next.
        AppSession.await("the item screen to close", () -> TeamScreens.find(feed, HuntingReportItemCreateFragment.class) == null);
        JsonObject stored = TeamScreens.storedWith(session, "reportItems", "comment", "Clean shot");
        assertNotNull(stored);
        // Besides the count and comment typed here, the form's defaults are stored: a shot of a
        // moose by the logged-in hunter.
        assertEquals(id, stored.get("reportId").getAsLong());
        assertEquals(2, stored.get("num").getAsLong());
        assertEquals("SHOOTING", stored.get("type").getAsString());
        assertEquals("MOOSE", stored.get("animalCode").getAsString());
        assertEquals("Anna Berg", stored.get("person").getAsString());
        // The editor under the closed form is still shown.
        assertEquals(View.VISIBLE, editor.getView().getVisibility());
        // The open editor lists the new item.
        AppSession.await("the item in the editor", () -> editor.reportItemsRecyclerView.findViewById(R.id.hunting_award_item) != null);
        assertNotNull(AppSession.findText(editor.reportItemsRecyclerView, "Moose"));
    }

    @Test
    public void itemForAReportDeletedMeanwhileShowsTheServersErrorAndStaysOpen() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportItemCreateFragment item = openNewItem(feed);

        // Another member deletes the report meanwhile.
        TeamScreens.removeStored(session, "reports", id);
        // Saving now fails, because the report id no longer exists on the server.
        item.comment.setText("Clean shot");
        assertTrue(item.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));

        // The error dialog is recognised by the generic error title string.
        String title = feed.getString(R.string.error_generic_title);
        AppSession.await("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        // The form stays open and no item was stored.
        assertNotNull(TeamScreens.find(feed, HuntingReportItemCreateFragment.class));
        assertTrue(TeamScreens.stored(session, "reportItems").isEmpty());
    }
}
