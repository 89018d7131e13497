/*
 * Covers the report editor, HuntingReportInfoFragment, for new reports and for stored ones,
 * against the fake server held by an AppSession. New reports are started from the create button in
 * the report list's first header; stored ones through the edit action on the report page, which
 * stays underneath so the tests can check that it refreshes after a save. Each test saves through
 * the menu handler and then reads the server stores. The checks cover what was sent, including
 * items added, changed or removed in the editor, and the handling of a missing title or hunt type
 * and of a report deleted while being edited.
 */
package com.application.hunting.team.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** Creating and editing a hunting report in the report editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HuntingReportInfoFragmentTest {

    /**
     * One session per test, made in start() and stopped in stop().
     */
    private AppSession session;

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test gets its own session.
        session = TeamScreens.startSession();
    }

    @After
    public void stop() {
        // Runs after every test, including a failed one.
        session.stop();
    }

    /**
     * Opens the list, waits for its first row, taps that row's create button and waits until the
     * editor has built its adapter, which marks the empty report as loaded.
     */
    private static HuntingReportInfoFragment openNewReportEditor(FeedActivity feed) {
        HuntingReportListFragment list = TeamScreens.openReportList(feed, null);
        // The first row is a header holding the create button, and it is there even when the team
        // has no report yet.
        AppSession.await("the list's header", () -> list.huntingReportsRecyclerView.getChildCount() > 0);
        View create = list.huntingReportsRecyclerView.getChildAt(0).findViewById(R.id.create_new_report_button);
        assertTrue(create.isEnabled());
        create.performClick();
        HuntingReportInfoFragment editor = TeamScreens.await(feed, HuntingReportInfoFragment.class);
        // editingAdapter stays null until the editor has set up its report; reading fields before
        // that would see a half-built editor.
        AppSession.await("the empty report", () -> editor.editingAdapter != null);
        return editor;
    }

    /**
     * true only means the save action was handled; whether the save worked is checked through the
     * stores or the screen.
     */
    private static void save(HuntingReportInfoFragment editor) {
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
    }

    @Test
    public void newReportFromTheListIsCreatedOnTheServerAndListed() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment editor = openNewReportEditor(feed);
        // An item added before the first save is sent with the report (a new item names the
        // logged-in hunter, whom the app's periodic user sync stores).
        com.application.hunting.timers.TimerManager.refetchUsersTimer.runnable.run();
        // Running the timer's task only starts the sync, so this waits until the user can be found
        // in the local store.
        AppSession.await("the team's users", () -> app.hunting.query.HuntingQueries.findUserByUsernameOrEmail("anna@example.com") != null);
        // The add button is a row of the editor's items list and opens the item form.
        editor.reportItemsRecyclerView.findViewById(R.id.item_button).performClick();
        HuntingReportItemCreateFragment item = TeamScreens.await(feed, HuntingReportItemCreateFragment.class);
        item.comment.setText("Clean shot");
        assertTrue(item.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        // Both must hold: the form has closed and the editor shows the item as a row.
        AppSession.await("the item in the editor", () -> TeamScreens.find(feed, HuntingReportItemCreateFragment.class) == null
                && editor.reportItemsRecyclerView.findViewById(R.id.hunting_award_item) != null);

        editor.titleEditText.setText("Moose drive");
        editor.descriptionEditText.setText("Three stands manned");
        // The button reveals the hunt type spinner; position 1 is then stored as hunt type 72, as
        // asserted below.
        editor.huntTypeButton.performClick();
        editor.huntTypeSpinner.setSelection(1);
        save(editor);

        AppSession.await("the editor to close", () -> TeamScreens.find(feed, HuntingReportInfoFragment.class) == null);
        // Looked up by title, since the report's id is only given by the server.
        JsonObject report = TeamScreens.storedWith(session, "reports", "title", "Moose drive");
        assertNotNull(report);
        assertEquals("72", report.get("huntType").getAsString());
        assertEquals("Three stands manned", report.get("text").getAsString());
        // The author is the logged-in user, id 11, and the team is team 1.
        assertEquals(11, report.get("authorId").getAsLong());
        assertEquals(1, report.get("teamId").getAsLong());
        // The team's feed announces the new report.
        assertNotNull(TeamScreens.storedWith(session, "feeds", "huntReportId", report.get("id").getAsString()));
        // The item was stored with the new report's server id, which links the two.
        assertEquals(report.get("id"), TeamScreens.storedWith(session, "reportItems", "comment", "Clean shot").get("reportId"));
        HuntingReportListFragment list = TeamScreens.find(feed, HuntingReportListFragment.class);
        // After the editor closes, the list shows the new report.
        AppSession.await("the new report in the list", () -> AppSession.findText(list.huntingReportsRecyclerView, "Moose drive") != null);
    }

    @Test
    public void saveNeedsATitleFirstAndThenAHuntType() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment editor = openNewReportEditor(feed);

        // With nothing filled in, only the title error shows.
        save(editor);
        assertEquals(View.VISIBLE, editor.errorTitleView.getVisibility());
        assertEquals(View.GONE, editor.errorHuntTypeView.getVisibility());

        editor.titleEditText.setText("Moose drive");
        // Once a title is set, its error clears and the hunt type error shows instead.
        save(editor);
        assertEquals(View.GONE, editor.errorTitleView.getVisibility());
        assertEquals(View.VISIBLE, editor.errorHuntTypeView.getVisibility());

        AppSession.await("a moment for any request", () -> true);
        // Neither failed save reached the server, and the editor is still open.
        assertTrue(TeamScreens.stored(session, "reports").isEmpty());
        assertNotNull(TeamScreens.find(feed, HuntingReportInfoFragment.class));
    }

    @Test
    public void editingAReportFromItsPageUpdatesItOnTheServer() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "\"text\":\"Cold morning\"");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");

        // The edit action on the report page opens the editor on top of it.
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        HuntingReportInfoFragment editor = TeamScreens.await(feed, HuntingReportInfoFragment.class);
        // Wait until the stored report has been loaded into the editor's fields.
        AppSession.await("the stored report", () -> editor.editingAdapter != null);
        assertEquals("Autumn moose drive", editor.titleEditText.getText().toString());
        assertEquals("Cold morning", editor.descriptionEditText.getText().toString());
        // For a stored report the spinner is already shown with the stored type selected, while a
        // new report needs the button to reveal it.
        assertEquals(View.VISIBLE, editor.huntTypeSpinner.getVisibility());
        assertEquals("Driven hunt", editor.huntTypeSpinner.getSelectedItem().toString());

        editor.titleEditText.setText("Autumn moose drive, day 2");
        save(editor);

        AppSession.await("the editor to close", () -> TeamScreens.find(feed, HuntingReportInfoFragment.class) == null);
        // Found by the seeded id, so the save updated that record in place.
        JsonObject report = TeamScreens.storedWith(session, "reports", "id", String.valueOf(id));
        assertEquals("Autumn moose drive, day 2", report.get("title").getAsString());
        // Still one report: the edit did not create a second one.
        assertEquals(1, TeamScreens.stored(session, "reports").size());
        // The page underneath shows the new title; contentEquals compares it with the CharSequence
        // from getText.
        AppSession.await("the page to show the new title",
                () -> "Autumn moose drive, day 2".contentEquals(info.titleTextView.getText()));
    }

    @Test
    public void storedItemsEditedAndRemovedInTheEditorChangeOnTheServerWithTheReport() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        // Shared end of both items' JSON: count, position and the owning report's id.
        String place = ",\"num\":1,\"lat\":\"0.0\",\"lon\":\"0.0\",\"reportId\":" + id + "}";
        // The shot's id is kept to check later that the same record was changed, not replaced.
        long bull = TeamScreens.seed(session, "reportItems", "{\"type\":\"SHOOTING\",\"animalCode\":\"MOOSE\"" + place);
        TeamScreens.seed(session, "reportItems", "{\"type\":\"OBSERVATION\",\"animalCode\":\"ROE_DEER\"" + place);
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        HuntingReportInfoFragment editor = TeamScreens.await(feed, HuntingReportInfoFragment.class);
        // Waiting for the roe deer row; the test then taps both items by their shown names.
        AppSession.await("the stored items", () -> AppSession.findText(editor.reportItemsRecyclerView, "Roe deer") != null);

        // Tapping a listed item opens the item form filled with that item.
        AppSession.clickText(editor.reportItemsRecyclerView, "Moose");
        HuntingReportItemCreateFragment bullForm = TeamScreens.await(feed, HuntingReportItemCreateFragment.class);
        bullForm.comment.setText("Big bull");
        bullForm.number.setText("2");
        assertTrue(bullForm.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        // The form must close before the next item can be tapped in the editor.
        AppSession.await("the item form to close", () -> TeamScreens.find(feed, HuntingReportItemCreateFragment.class) == null);
        AppSession.clickText(editor.reportItemsRecyclerView, "Roe deer");
        HuntingReportItemCreateFragment deerForm = TeamScreens.await(feed, HuntingReportItemCreateFragment.class);
        // Editing a stored item shows the remove button.
        assertEquals(View.VISIBLE, deerForm.removeItemButton.getVisibility());
        deerForm.removeItemButton.performClick();
        // The row leaves the editor at once; the server stores are checked only after the report
        // is saved.
        AppSession.await("the roe deer to leave the editor", () -> AppSession.findText(editor.reportItemsRecyclerView, "Roe deer") == null);
        save(editor);

        AppSession.await("the editor to close", () -> TeamScreens.find(feed, HuntingReportInfoFragment.class) == null);
        // One item left on the server: the roe deer was deleted with the save.
        assertEquals(1, TeamScreens.stored(session, "reportItems").size());
        // Same id as the seeded shot, now carrying the new comment.
        assertEquals(bull, TeamScreens.storedWith(session, "reportItems", "comment", "Big bull").get("id").getAsLong());
        // The page shows what the server holds: the edited bull, and no roe deer.
        AppSession.await("the page's items", () -> AppSession.findText(info.itemsRecyclerView, "Roe deer") == null
                && info.itemsRecyclerView.findViewById(R.id.hunting_award_item) != null);
        info.itemsRecyclerView.findViewById(R.id.hunting_award_item).performClick();
        // The detail screen shows the new count of 2.
        assertEquals("2", TeamScreens.await(feed, HuntingReportAwardInfoFragment.class).number.getText().toString());
    }

    @Test
    public void savingAReportThatWasDeletedMeanwhileShowsTheServersErrorAndKeepsTheEditor() {
        long id = TeamScreens.seedReport(session, "Autumn moose drive", "");
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        HuntingReportInfoFragment2 info = TeamScreens.openReport(feed, "Autumn moose drive");
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        HuntingReportInfoFragment editor = TeamScreens.await(feed, HuntingReportInfoFragment.class);
        AppSession.await("the stored report", () -> editor.editingAdapter != null);

        // Another member deletes the report while this one edits it.
        TeamScreens.removeStored(session, "reports", id);
        // The edit is made after the report is gone, so the save targets a missing record.
        editor.titleEditText.setText("Autumn moose drive, day 2");
        save(editor);

        View screen = feed.getWindow().getDecorView();
        // The message shown is the server's own error text, naming the store and the missing id.
        AppSession.await("the server's error", () -> AppSession.findText(screen, "reports " + id + " not found") != null);
        // The editor stays open after the failed save.
        assertNotNull(TeamScreens.find(feed, HuntingReportInfoFragment.class));
        // The failed update did not recreate the report.
        assertTrue(TeamScreens.stored(session, "reports").isEmpty());
    }
}
