/*
 * Robolectric tests of the team members tab against the stub server, with package-level static
 * helpers that read the server's stores and find fragments. openMembers taps the team tab, then
 * the members tab, and waits until the list shows the dog "Rex" as a sign that it has loaded. The
 * tests check which members and dogs are listed and that a member's details page sends a mail
 * intent. They also check that a dog without an owner can be deleted after confirmation, or given
 * an owner picked from the team's user list, with the results read back from the server's "dogs"
 * store.
 */
package com.application.hunting.team.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.testing.AppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.team.ui.UserDetailsFragment;

@RunWith(RobolectricTestRunner.class)
public class TeamMembersFragmentTest {

    /**
     * Started in start and stopped in stop, so each test seeds its own server data.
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
    static Map<Long, JsonObject> serverKind(AppSession session, String kind) {
        return session.server.kind(kind);
    }

    /**
     * Returns the first fragment of the type in the activity's fragment manager, even one whose
     * view is not created yet; callers that need the view also check getView().
     */
    static <T extends Fragment> T fragment(FeedActivity feed, Class<T> type) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Opens the team tab of the feed screen and there the members tab, as a user taps them. */
    static TeamMembersFragment openMembers(FeedActivity feed) {
        feed.findViewById(R.id.teamTabButton).performClick();
        // Waits for the team page's view, because the tab layout is read from it on the next line.
        AppSession.await("the team page", () -> fragment(feed, TeamFragment.class) != null
                && fragment(feed, TeamFragment.class).getView() != null);
        View team = fragment(feed, TeamFragment.class).getView();
        ((TabLayout) team.findViewById(R.id.team_menu_tab_layout)).getTabAt(TeamNavigationTabs.MEMBERS.getPosition()).select();
        // The list loads asynchronously; seeing a dog's name there means members and dogs are both
        // displayed.
        AppSession.await("the member list", () -> fragment(feed, TeamMembersFragment.class) != null
                && fragment(feed, TeamMembersFragment.class).getView() != null
                && AppSession.findText(fragment(feed, TeamMembersFragment.class).getView(), "Rex") != null);
        return fragment(feed, TeamMembersFragment.class);
    }

    @Test
    public void membersTabListsTheTeamsMembersAndDogsAndOpensTheirDetails() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamMembersFragment members = openMembers(feed);
        View view = members.getView();

        assertNotNull(AppSession.findText(view, "Anna Berg"));
        assertNotNull(AppSession.findText(view, "Erik Lund"));
        // Dogs of the current team are listed together with the members.
        assertNotNull(AppSession.findText(view, "Bella"));
        // Loke is a dog of the other team.
        assertNull(AppSession.findText(view, "Loke"));
        // For this user the guests header is hidden and the invite button is shown.
        assertEquals(View.GONE, members.guestsHeader.getVisibility());
        assertEquals(View.VISIBLE, members.inviteMemberButton.getVisibility());

        AppSession.clickText(view, "Erik Lund");
        // Waits until the details page shows the member's email, which means the user data has
        // arrived.
        AppSession.await("the user's details", () -> fragment(feed, UserDetailsFragment.class) != null
                && fragment(feed, UserDetailsFragment.class).getView() != null
                && AppSession.findText(fragment(feed, UserDetailsFragment.class).getView(), "erik@example.com") != null);
        assertNotNull(AppSession.findText(fragment(feed, UserDetailsFragment.class).getView(), "+46700000002"));

        // Another member's email is a link that opens a mail to him.
        AppSession.clickText(fragment(feed, UserDetailsFragment.class).getView(), "erik@example.com");
        // Tapping the email starts a chooser, and the mail intent is carried in its EXTRA_INTENT
        // extra.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(feed).getNextStartedActivity();
        assertNotNull(chooser);
        android.content.Intent mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, mail.getAction());
        // The tapped address is the first recipient of the mail.
        assertEquals("erik@example.com", mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void dogWithoutOwnerIsDeletedAfterConfirmation() throws Exception {
        // A dog of team 1 with no ownerId, stored before login so the list loads it.
        JsonObject stray = new JsonObject();
        stray.addProperty("id", 29);
        stray.addProperty("teamId", 1);
        stray.addProperty("name", "Stray");
        serverKind(session, "dogs").put(29L, stray);
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamMembersFragment members = openMembers(feed);

        // A dog with an owner offers no delete.
        AppSession.clickText(members.getView(), "Rex");
        AppSession.await("the dog's details", () -> fragment(feed, DogDetailsFragment.class) != null
                && fragment(feed, DogDetailsFragment.class).getView() != null);
        DogDetailsFragment rex = fragment(feed, DogDetailsFragment.class);
        assertNotNull(AppSession.findText(rex.getView(), "Anna Berg"));
        // For a dog that has an owner, the delete button stays hidden.
        assertEquals(View.GONE, rex.deleteButton.getVisibility());
        // Going back closes the details page, and the wait makes sure it is gone before the next
        // dog is opened, since fragment() would otherwise find the old page.
        feed.onBackPressed();
        AppSession.await("the dog's details closed", () -> fragment(feed, DogDetailsFragment.class) == null);

        AppSession.clickText(members.getView(), "Stray");
        AppSession.await("the stray's details", () -> fragment(feed, DogDetailsFragment.class) != null
                && fragment(feed, DogDetailsFragment.class).getView() != null);
        DogDetailsFragment dog = fragment(feed, DogDetailsFragment.class);
        assertEquals(View.VISIBLE, dog.deleteButton.getVisibility());
        dog.deleteButton.performClick();
        AppSession.await("the delete question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Any exception while reading the store fails the test as an AssertionError instead of
        // being ignored by the wait.
        AppSession.await("the delete on the server", () -> {
            try {
                return !serverKind(session, "dogs").containsKey(29L);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppSession.await("the dog gone from the list", () -> AppSession.findText(members.getView(), "Stray") == null);
        // Only the ownerless dog is deleted; dog 21 stays stored.
        assertTrue(serverKind(session, "dogs").containsKey(21L));
    }

    @Test
    public void dogWithoutOwnerGetsTheMemberPickedInTheUserList() throws Exception {
        JsonObject stray = new JsonObject();
        stray.addProperty("id", 29);
        stray.addProperty("teamId", 1);
        stray.addProperty("name", "Stray");
        serverKind(session, "dogs").put(29L, stray);
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        TeamMembersFragment members = openMembers(feed);
        AppSession.clickText(members.getView(), "Stray");
        AppSession.await("the stray's details", () -> fragment(feed, DogDetailsFragment.class) != null
                && fragment(feed, DogDetailsFragment.class).getView() != null);
        DogDetailsFragment dog = fragment(feed, DogDetailsFragment.class);

        // The owner row of a dog without one is a link to the team's user list.
        AppSession.clickText(dog.getView(), feed.getString(R.string.text_not_selected));
        AppSession.await("the user list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Erik Lund") != null);
        // Picks the member from the dialog; the next wait expects the server to record that
        // member's id as ownerId.
        AppSession.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Erik Lund");

        AppSession.await("the owner on the server", () -> {
            try {
                return serverKind(session, "dogs").get(29L).has("ownerId");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The picked member's id is 12.
        assertEquals(12L, serverKind(session, "dogs").get(29L).get("ownerId").getAsLong());
        AppSession.await("the owner shown", () -> AppSession.findText(dog.getView(), "Erik Lund") != null);
        // Once the dog has an owner, the delete button is hidden again.
        assertEquals(View.GONE, dog.deleteButton.getVisibility());
    }
}
