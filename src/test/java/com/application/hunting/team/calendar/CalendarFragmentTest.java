/*
 * Robolectric tests of the team calendar, using the TeamScreens helpers for the session, for
 * opening a team tab and for reading the stub server's stores. Each test opens the calendar tab
 * and waits until the events are loaded. It then either creates an event through createEventButton
 * and EditCalendarEventFragment, or seeds an event for the current day and opens it from the day's
 * list in CalendarEventFragment. Saving, editing and deleting are triggered with RoboMenuItem
 * through onOptionsItemSelected, and the results are checked in the server's "calendarEvents"
 * store and in the day's list.
 */
package com.application.hunting.team.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.team.reports.TeamScreens;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The team calendar: creating an event for the selected day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CalendarFragmentTest {

    /**
     * Built in start by TeamScreens.startSession and stopped in stop after every test.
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

    /**
     * Waits for both the adapter and the presenter's eventsLoaded flag, so later lookups in
     * eventsRecyclerView see loaded data and not an empty list.
     */
    private static CalendarFragment openCalendar(FeedActivity feed) {
        TeamScreens.openTeamTab(feed, TeamNavigationTabs.CALENDAR);
        CalendarFragment calendar = TeamScreens.await(feed, CalendarFragment.class);
        AppSession.await("the calendar's events", () -> calendar.eventsAdapter != null && calendar.presenter.eventsLoaded);
        return calendar;
    }

    /**
     * Checks that the create button is visible before tapping it, then waits until the invite list
     * holds the team's two members, so invitation counts later on are deterministic.
     */
    private static EditCalendarEventFragment openNewEventEditor(FeedActivity feed, CalendarFragment calendar) {
        assertEquals(View.VISIBLE, calendar.createEventButton.getVisibility());
        calendar.createEventButton.performClick();
        EditCalendarEventFragment editor = TeamScreens.await(feed, EditCalendarEventFragment.class);
        AppSession.await("the members to invite", () -> editor.membersRecyclerView.getAdapter() != null
                && editor.membersRecyclerView.getAdapter().getItemCount() == 2);
        return editor;
    }

    @Test
    public void eventCreatedFromTheCalendarIsSavedWithInvitationsAndListed() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        CalendarFragment calendar = openCalendar(feed);
        EditCalendarEventFragment editor = openNewEventEditor(feed, calendar);
        // The server words the SMS that invitees get.
        AppSession.await("the SMS text", () -> editor.smsMessageTextView.getText().toString().startsWith("North Ridge Hunters: "));
        editor.eventTitleEditText.setText("Moose hunt opening");
        editor.informationEditText.setText("Meet at the cabin");
        // Selects every member for SMS, which gives the two invitations checked after saving.
        editor.smsAllImageButton.performClick();
        // onOptionsItemSelected must report the save item as handled.
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));

        // The save goes to the server asynchronously, so the event is looked up again after the
        // wait instead of being read once.
        AppSession.await("the event on the server", () -> TeamScreens.storedWith(session, "calendarEvents", "title", "Moose hunt opening") != null);
        JsonObject event = TeamScreens.storedWith(session, "calendarEvents", "title", "Moose hunt opening");
        assertEquals("Meet at the cabin", event.get("misc").getAsString());
        // The event belongs to team 1, the current team after login.
        assertEquals(1, event.get("teamId").getAsLong());
        assertEquals(2, event.getAsJsonArray("invitations").size());
        // The editor closes only after the save succeeds; the list check after that waits for the
        // calendar to reload.
        AppSession.await("the editor to close", () -> TeamScreens.find(feed, EditCalendarEventFragment.class) == null);
        AppSession.await("the event in the day's list",
                () -> AppSession.findText(calendar.eventsRecyclerView, "Moose hunt opening") != null);
    }

    @Test
    public void saveNeedsATitleAndWarnsBeforeSavingAnEventWithoutInvitees() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        CalendarFragment calendar = openCalendar(feed);
        EditCalendarEventFragment editor = openNewEventEditor(feed, calendar);

        // With an empty title, the save shows the title error instead of sending anything.
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        assertEquals(View.VISIBLE, editor.errorEventTitleTextView.getVisibility());

        editor.eventTitleEditText.setText("Stand maintenance");
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        // Nobody is invited: the editor asks first and sends nothing.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(AppSession.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                feed.getString(R.string.text_not_invited_any_members)));
        // Nothing is stored while the question is open.
        assertTrue(TeamScreens.stored(session, "calendarEvents").isEmpty());

        TeamScreens.confirmDialog();
        AppSession.await("the event on the server", () -> TeamScreens.storedWith(session, "calendarEvents", "title", "Stand maintenance") != null);
        JsonObject event = TeamScreens.storedWith(session, "calendarEvents", "title", "Stand maintenance");
        // An event without invitees may have the invitations array missing or empty; both are
        // accepted.
        assertTrue(!event.has("invitations") || event.getAsJsonArray("invitations").size() == 0);
    }

    /** An event of today on the server, with Anna's invitation; gives the event's id. */
    private long seedTodaysEvent() {
        // Integer division drops the time of day, giving UTC midnight in seconds; for example
        // 172_900_000 ms gives 172_900_000 / 86_400_000 = 2 days, then 2 * 86_400 = 172_800 s.
        long midnight = System.currentTimeMillis() / 86_400_000L * 86_400L;
        // The event runs from six hours before that midnight to twenty hours after it, with times
        // in seconds, and seed gives back the id the server assigned.
        long id = TeamScreens.seed(session, "calendarEvents", "{\"teamId\":1,\"title\":\"Dog training\",\"misc\":\"Bring leashes\","
                + "\"start\":" + (midnight - 6 * 3600) + ",\"end\":" + (midnight + 20 * 3600) + ",\"invitations\":["
                + "{\"id\":7001,\"userId\":11,\"fullName\":\"Anna Berg\",\"typeSending\":\"SMS\"}]}");
        // The event id is known only after seeding, so it is added to the invitation afterwards.
        invitation(id).addProperty("eventId", id);
        return id;
    }

    /**
     * Looks the event up by its id as a string and gives its first invitation; this fails with a
     * NullPointerException if the event is no longer stored.
     */
    private JsonObject invitation(long eventId) {
        return TeamScreens.storedWith(session, "calendarEvents", "id", String.valueOf(eventId))
                .getAsJsonArray("invitations").get(0).getAsJsonObject();
    }

    /**
     * Waits for the event's title in the day's list before clicking it, because the list loads
     * asynchronously.
     */
    private static CalendarEventFragment openTodaysEvent(FeedActivity feed, CalendarFragment calendar) {
        AppSession.await("the day's event", () -> AppSession.findText(calendar.eventsRecyclerView, "Dog training") != null);
        AppSession.clickText(calendar.eventsRecyclerView, "Dog training");
        return TeamScreens.await(feed, CalendarEventFragment.class);
    }

    @Test
    public void openingAnEventAndAnsweringTheInvitationReachesTheServerAndAnEditKeepsTheAnswer() {
        long id = seedTodaysEvent();
        JsonObject invitation = invitation(id);
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        CalendarFragment calendar = openCalendar(feed);
        CalendarEventFragment page = openTodaysEvent(feed, calendar);
        // The answer button appears only once the invitation has loaded on the page.
        AppSession.await("the invitation", () -> page.getView().findViewById(R.id.answerButton) != null);
        assertNotNull(AppSession.findText(page.getView(), "Bring leashes"));
        page.getView().findViewById(R.id.answerButton).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView answers = ((android.app.AlertDialog) dialog).getListView();
        // Clicks the second item of the answer list, which the next wait expects to store "NO".
        answers.performItemClick(answers.getAdapter().getView(1, null, answers), 1, 1);

        // A missing or JSON-null answer counts as no answer yet, so the wait keeps polling until
        // the stored value is "NO".
        AppSession.await("the answer on the server", () -> "NO".equals(invitation.has("answer")
                && !invitation.get("answer").isJsonNull() ? invitation.get("answer").getAsString() : null));

        // Editing the event's title afterwards keeps the answer.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        EditCalendarEventFragment editor = TeamScreens.await(feed, EditCalendarEventFragment.class);
        // Waits until the editor has loaded both the event's title and its two members, so the
        // edit starts from the stored event.
        AppSession.await("the event in the editor", () -> "Dog training".equals(editor.eventTitleEditText.getText().toString())
                && editor.membersRecyclerView.getAdapter() != null && editor.membersRecyclerView.getAdapter().getItemCount() == 2);
        editor.eventTitleEditText.setText("Dog training, moved");
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        AppSession.await("the new title on the server", () -> TeamScreens.storedWith(session, "calendarEvents", "title", "Dog training, moved") != null);
        // Reads the invitation again from the store after the edit, to show that saving the title
        // kept the earlier answer.
        assertEquals("NO", invitation(id).get("answer").getAsString());
    }

    @Test
    public void editOfAnEventDeletedMeanwhileShowsTheServersError() {
        long id = seedTodaysEvent();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        CalendarEventFragment page = openTodaysEvent(feed, openCalendar(feed));
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit)));
        EditCalendarEventFragment editor = TeamScreens.await(feed, EditCalendarEventFragment.class);
        // The editor must show the loaded title before the event is removed, so the save that
        // follows is an edit of an existing event.
        AppSession.await("the event in the editor", () -> "Dog training".equals(editor.eventTitleEditText.getText().toString()));

        // Another member deletes the event before Anna saves her change.
        TeamScreens.removeStored(session, "calendarEvents", id);
        editor.eventTitleEditText.setText("Dog training, moved");
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
        // The save fails on the server, and the test waits for a dialog whose text contains "not
        // found".
        AppSession.await("the server's error shown", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppSession.containsText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "not found"));
        // A failed save leaves the editor open.
        assertNotNull("the editor stays open", TeamScreens.find(feed, EditCalendarEventFragment.class));
    }

    @Test
    public void deletingAnEventRemovesItFromTheServerAndTheDaysList() {
        long id = seedTodaysEvent();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        CalendarFragment calendar = openCalendar(feed);
        CalendarEventFragment page = openTodaysEvent(feed, calendar);

        // Delete asks for confirmation first; confirmDialog accepts it.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete)));
        TeamScreens.confirmDialog();

        AppSession.await("the event page to close", () -> TeamScreens.find(feed, CalendarEventFragment.class) == null);
        // storedWith gives null once the event is gone from the store.
        assertTrue(TeamScreens.storedWith(session, "calendarEvents", "id", String.valueOf(id)) == null);
        // The calendar's day list refreshes after the deletion and no longer shows the title.
        AppSession.await("the day's list without it", () -> AppSession.findText(calendar.eventsRecyclerView, "Dog training") == null);
    }
}
