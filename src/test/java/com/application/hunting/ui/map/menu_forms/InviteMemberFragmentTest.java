/*
 * Tests the invite form as a user reaches it: team tab, members tab, invite button. The stub
 * server's live maps are read through serverKind to see what the app sent. They are also changed
 * before login to give the user a lesser role. An admin is expected to pick any of four roles and
 * send a lowercased address. A plain member is expected to get only the guest role, and a
 * malformed address only raises an error dialog.
 */
package com.application.hunting.ui.map.menu_forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.network.model.feed.NewMember;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.team.members.TeamMembersFragment;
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

@RunWith(RobolectricTestRunner.class)
public class InviteMemberFragmentTest {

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
     * Returns the server's live map for the kind, not a copy taken once, so reads after a send see
     * it and writes before login change what the app loads.
     */
    private Map<Long, JsonObject> serverKind(String kind) {
        return session.server.kind(kind);
    }

    /**
     * Searches only the activity's top-level fragments and ignores whether a view exists, so
     * callers check getView themselves.
     */
    private static <T extends Fragment> T find(FeedActivity feed, Class<T> type) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Team tab, members tab, "invite": the invite form as a user reaches it. */
    private static InviteMemberFragment openInviteForm(FeedActivity feed) {
        feed.findViewById(R.id.teamTabButton).performClick();
        AppSession.await("the team page", () -> find(feed, TeamFragment.class) != null
                && find(feed, TeamFragment.class).getView() != null);
        ((TabLayout) find(feed, TeamFragment.class).getView().findViewById(R.id.team_menu_tab_layout))
                .getTabAt(TeamNavigationTabs.MEMBERS.getPosition()).select();
        // Waits for the invite button to exist and be enabled before clicking it.
        AppSession.await("the member list", () -> find(feed, TeamMembersFragment.class) != null
                && find(feed, TeamMembersFragment.class).inviteMemberButton != null
                && find(feed, TeamMembersFragment.class).inviteMemberButton.isEnabled());
        find(feed, TeamMembersFragment.class).inviteMemberButton.performClick();
        AppSession.await("the invite form", () -> find(feed, InviteMemberFragment.class) != null
                && find(feed, InviteMemberFragment.class).getView() != null);
        return find(feed, InviteMemberFragment.class);
    }

    @Test
    public void adminInvitesAnEditorByEmail() throws Exception {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        InviteMemberFragment form = openInviteForm(feed);

        // A team admin may give any role.
        assertEquals(4, form.roleSpinner.getCount());
        assertTrue(form.roleSpinner.isEnabled());
        // Send stays disabled until an address is typed.
        assertFalse(form.sendButton.isEnabled());
        form.emailEditText.setText("Olle.Ny@Example.com");
        assertTrue(form.sendButton.isEnabled());
        // Selecting by the index in assignableRoles keeps the spinner position and the role list
        // in the same order.
        form.roleSpinner.setSelection(form.assignableRoles.indexOf(NewMember.UserRole.ROLE_EDITOR));
        form.sendButton.performClick();

        AppSession.await("the invitation on the server", () -> {
            try {
                return !serverKind("invites").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The seed holds no invites (the second test finds none), so the first one is the invite
        // just sent.
        JsonObject invite = serverKind("invites").values().iterator().next();
        assertEquals("olle.ny@example.com", invite.get("email").getAsString());
        assertEquals("ROLE_EDITOR", invite.get("role").getAsString());
        assertEquals(1, invite.get("teamId").getAsLong());
        // After success the form closes and the confirmation text shows in the activity's window.
        AppSession.await("the form closed", () -> find(feed, InviteMemberFragment.class) == null);
        assertTrue(AppSession.containsText(feed.getWindow().getDecorView(), feed.getString(R.string.crouton_invite_new_member_ok)));
    }

    @Test
    public void plainMemberMayInviteGuestsOnlyAndABadEmailIsNotSent() throws Exception {
        // Before login, user 11's first role in its first team becomes ROLE_USER, so the login
        // loads a plain member.
        Map<Long, JsonObject> users = serverKind("users");
        users.get(11L).getAsJsonArray("teams").get(0).getAsJsonObject().getAsJsonArray("roles").set(0,
                new com.google.gson.JsonPrimitive("ROLE_USER"));
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        InviteMemberFragment form = openInviteForm(feed);

        // A plain member gets one role, the guest role, and cannot change it.
        assertEquals(1, form.roleSpinner.getCount());
        assertEquals(NewMember.UserRole.ROLE_GUEST, form.assignableRoles.get(0));
        assertFalse(form.roleSpinner.isEnabled());

        form.emailEditText.setText("not-an-address");
        form.sendButton.performClick();
        // Robolectric keeps the last dialog shown; here it should be the invalid email error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(AppSession.containsText(dialog.getWindow().getDecorView(), feed.getString(R.string.invite_member_error_invalid_email_title)));
        // The condition already holds, so this only idles the main looper once, letting any
        // request the click queued go out.
        AppSession.await("nothing sent", () -> true);
        // No invite reached the server, and the form stays open for a corrected address.
        assertTrue(serverKind("invites").isEmpty());
        assertNotNull(find(feed, InviteMemberFragment.class));
    }
}
