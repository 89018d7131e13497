/*
 * Drives the conversation screens from FeedActivity under Robolectric. Conversations are started
 * from a team member's chat button, or from the list's new button followed by the recipient
 * picker, and a seeded conversation is opened from the own profile's EASY_TALK stream to reply to,
 * delete, fail a reply on and follow a participant link. The screens sit nested inside other
 * fragments, so the find helpers search child fragment managers recursively by type. The server's
 * stored records are read and changed directly through session.server.kind. The ButterKnife click
 * gate is reopened before each session is started.
 */
package com.application.hunting.syledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragment;
import com.application.hunting.feed.FeedStream;
import com.application.hunting.team.TeamFragment;
import com.application.hunting.team.TeamNavigationTabs;
import com.application.hunting.team.members.TeamMembersFragment;
import com.application.hunting.testing.AppSession;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SyledorListFragmentTest {

    private AppSession session;

    @Before
    public void start() throws Exception {
        // The click gate is opened before the session starts, so the first click in each test is
        // not swallowed.
        allowClicks();
        session = AppSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }

    /**
     * ButterKnife's click listeners ignore a click until a runnable they post has run; Robolectric
     * drops the main looper's queue between tests, which would leave later clicks ignored.
     */
    private static void allowClicks() throws ReflectiveOperationException {
        // The field is located by name through reflection and set to true statically; if the
        // library renames the class or field, this throws a ReflectiveOperationException.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private Map<Long, JsonObject> serverKind(String kind) {
        return session.server.kind(kind);
    }

    /**
     * Depth-first search: a fragment matches only once it has a view, and children are searched
     * only in added fragments, because asking an unattached fragment for its child manager throws.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(FeedActivity feed, Class<T> type) {
        return find(feed.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Only top-level fragments are checked, and one counts only when its presenter is attached, so
     * that selectStream can safely be called on it.
     */
    private static FeedFragment ownProfile(FeedActivity feed) {
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof FeedFragment && ((FeedFragment) f).isCurrentUserProfile() && f.getView() != null
                    && ((FeedFragment) f).presenter != null && ((FeedFragment) f).presenter.isViewAttached()) {
                return (FeedFragment) f;
            }
        }
        return null;
    }

    /**
     * Climbs from a label to the first clickable ancestor, such as a list row.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The path is team tab, then the members tab of its TabLayout, then the member's row, then the
     * row's button_2, which should open the new conversation form.
     */
    private SyledorCreateFragment openCreateFromMembers(FeedActivity feed) {
        feed.findViewById(R.id.teamTabButton).performClick();
        AppSession.await("the team page", () -> find(feed, TeamFragment.class) != null);
        ((TabLayout) find(feed, TeamFragment.class).getView().findViewById(R.id.team_menu_tab_layout))
                .getTabAt(TeamNavigationTabs.MEMBERS.getPosition()).select();
        AppSession.await("the member list", () -> find(feed, TeamMembersFragment.class) != null
                && AppSession.findText(find(feed, TeamMembersFragment.class).getView(), "Erik Lund") != null);
        View erik = clickable(AppSession.findText(find(feed, TeamMembersFragment.class).getView(), "Erik Lund"));
        // button_2 is looked up inside the member's row, so it belongs to that member and not to
        // the first row in the list.
        erik.findViewById(R.id.button_2).performClick();
        AppSession.await("the new conversation form", () -> find(feed, SyledorCreateFragment.class) != null);
        return find(feed, SyledorCreateFragment.class);
    }

    @Test
    public void chatButtonOfAMemberStartsAConversationWithHim() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        SyledorCreateFragment create = openCreateFromMembers(feed);

        create.subjectEditText.setText("Saturday hunt");
        create.messageEditText.setText("Bring Bella at six");
        // The next menu action is sent straight to onOptionsItemSelected with a RoboMenuItem, and
        // true means it was handled.
        assertTrue(create.onOptionsItemSelected(new RoboMenuItem(R.id.action_next)));

        AppSession.await("the conversation on the server", () -> !serverKind("conversations").isEmpty());
        JsonObject conversation = serverKind("conversations").values().iterator().next();
        assertEquals("Saturday hunt", conversation.get("subject").getAsString());
        List<Long> participants = new ArrayList<>();
        for (JsonElement p : conversation.getAsJsonArray("participants")) {
            participants.add(p.getAsJsonObject().get("id").getAsLong());
        }
        // The participants come back in the order user 11, the sender, then user 12, the member
        // picked.
        assertEquals(List.of(11L, 12L), participants);
        JsonObject item = serverKind("conversationItems").values().iterator().next();
        assertEquals("Bring Bella at six", item.get("text").getAsString());
        // Once sent, the form must close by itself.
        AppSession.await("the form closed", () -> find(feed, SyledorCreateFragment.class) == null);
    }

    @Test
    public void conversationWithoutSubjectOrTextIsNotSent() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        SyledorCreateFragment create = openCreateFromMembers(feed);

        // First attempt: a message but no subject; the second attempt below has a subject but an
        // empty message, and each should raise its own error.
        create.messageEditText.setText("No subject");
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        AppSession.await("the error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppSession.containsText(dialog.getWindow().getDecorView(), feed.getString(R.string.empty_subject_error_message)));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the first dialog to close makes the next isShowing check apply to the second
        // error's dialog, not the first.
        AppSession.await("the error closed", () -> !dialog.isShowing());

        create.subjectEditText.setText("Only a subject");
        create.messageEditText.setText("");
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        AppSession.await("the second error", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppSession.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                feed.getString(R.string.empty_message_error_message)));
        // Neither attempt reaches the server, and the form stays open for correction.
        assertTrue(serverKind("conversations").isEmpty());
        assertNotNull(find(feed, SyledorCreateFragment.class));
    }

    /** My posts, the conversations stream of the own profile, then the conversation. */
    private void openConversation(FeedActivity feed) {
        // My posts, then the conversations stream of the own profile.
        feed.findViewById(R.id.profileTabButton).performClick();
        // The profile must have an attached presenter before selectStream is called on it below.
        AppSession.await("the own profile", () -> ownProfile(feed) != null);
        // What the profile header's conversations tab does (FeedTabsController.onTabSelected).
        ownProfile(feed).presenter.selectStream(FeedStream.EASY_TALK);
        // The list loads asynchronously, so the test waits for the seeded subject before clicking
        // it.
        AppSession.await("the conversation list", () -> find(feed, SyledorListFragment.class) != null
                && AppSession.findText(find(feed, SyledorListFragment.class).getView(), "Moose at the lake") != null);

        AppSession.clickText(find(feed, SyledorListFragment.class).getView(), "Moose at the lake");
        AppSession.await("the conversation", () -> find(feed, SyledorInfoFragment.class) != null
                && AppSession.containsText(find(feed, SyledorInfoFragment.class).getView(), "Seen at dawn"));
    }

    /** Erik's conversation with Anna, "Moose at the lake", with his first message. */
    private JsonObject seedConversation() {
        // The conversation is stored under id 701 with participants 11 and 12 and an empty readers
        // array, which the reading test later checks for id 11.
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", 701);
        conversation.addProperty("subject", "Moose at the lake");
        conversation.addProperty("firstSenderId", 12);
        conversation.addProperty("type", "MESSAGE");
        conversation.addProperty("created", 1760000000L);
        conversation.addProperty("updated", 1760000000L);
        JsonArray participants = new JsonArray();
        // Each row holds an id, a fullName and an ini value for one participant.
        for (Object[] user : new Object[][] {{11, "Anna Berg", "AB"}, {12, "Erik Lund", "EL"}}) {
            JsonObject participant = new JsonObject();
            participant.addProperty("id", (Integer) user[0]);
            participant.addProperty("fullName", (String) user[1]);
            participant.addProperty("ini", (String) user[2]);
            participant.addProperty("isGuest", false);
            participants.add(participant);
        }
        conversation.add("participants", participants);
        conversation.add("readers", new JsonArray());
        serverKind("conversations").put(701L, conversation);
        JsonObject first = new JsonObject();
        first.addProperty("id", 702);
        // The message points back to conversation 701 through conversationId, so deleting the
        // conversation is expected to remove it too.
        first.addProperty("conversationId", 701);
        first.addProperty("senderId", 12);
        first.addProperty("senderName", "Erik Lund");
        first.addProperty("subject", "Moose at the lake");
        first.addProperty("text", "Seen at dawn");
        first.addProperty("filenames", "");
        first.addProperty("created", 1760000000L);
        first.addProperty("updated", 1760000000L);
        serverKind("conversationItems").put(702L, first);
        return conversation;
    }

    @Test
    public void conversationListOpensAConversationWhereTheUserRepliesAndThenDeletesIt() {
        JsonObject conversation = seedConversation();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        openConversation(feed);
        SyledorInfoFragment info = find(feed, SyledorInfoFragment.class);
        assertTrue(AppSession.containsText(info.getView(), "of 2"));
        // Opening it marked it read on the server.
        assertTrue(conversation.getAsJsonArray("readers").contains(new com.google.gson.JsonPrimitive(11L)));

        info.subjectEditText.setText("Re: Moose");
        info.messageEditText.setText("On my way");
        info.replyButton.performClick();
        // The reply adds a second stored item next to the seeded one, so the count reaches 2.
        AppSession.await("the reply on the server", () -> serverKind("conversationItems").size() == 2);
        AppSession.await("the reply shown", () -> AppSession.containsText(info.getView(), "On my way"));

        // The delete menu action asks first, and the positive button confirms it.
        assertTrue(info.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete)));
        AppSession.await("the delete question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The conversation and all of its items must be gone from the server before the screen
        // closes.
        AppSession.await("the delete on the server", () -> serverKind("conversations").isEmpty());
        assertTrue(serverKind("conversationItems").isEmpty());
        AppSession.await("the conversation closed", () -> find(feed, SyledorInfoFragment.class) == null);
    }

    @Test
    public void newConversationFromTheListGoesToTheRecipientsPickedInTheUserList() {
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        feed.findViewById(R.id.profileTabButton).performClick();
        AppSession.await("the own profile", () -> ownProfile(feed) != null);
        ownProfile(feed).presenter.selectStream(FeedStream.EASY_TALK);
        AppSession.await("the conversation list", () -> find(feed, SyledorListFragment.class) != null);
        SyledorListFragment list = find(feed, SyledorListFragment.class);

        // The list's new button opens the same create form as the member's chat button.
        list.newButton.performClick();
        AppSession.await("the new conversation form", () -> find(feed, SyledorCreateFragment.class) != null);
        SyledorCreateFragment create = find(feed, SyledorCreateFragment.class);
        create.subjectEditText.setText("Dog training");
        create.messageEditText.setText("Sunday at ten");
        create.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));

        // The recipients: the team's other members, found by the server.
        AppSession.await("the user list", () -> find(feed, SyledorUserListFragment.class) != null
                && AppSession.findText(find(feed, SyledorUserListFragment.class).getView(), "Erik Lund") != null);
        SyledorUserListFragment users = find(feed, SyledorUserListFragment.class);
        // The recipient list offers only the other team members, never the logged-in user.
        assertNull(AppSession.findText(users.getView(), "Anna Berg"));
        AppSession.findText(users.getView(), "Erik Lund").performClick();
        // One tap selects user 12, and the presenter's selection list holds just that id.
        assertEquals(List.of(12L), users.presenter.selectedUserIds);
        users.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));

        AppSession.await("the conversation on the server", () -> !serverKind("conversations").isEmpty());
        JsonObject conversation = serverKind("conversations").values().iterator().next();
        assertEquals("Dog training", conversation.get("subject").getAsString());
        assertEquals(2, conversation.getAsJsonArray("participants").size());
        // Index 1 holds the recipient picked, after the sender at index 0.
        assertEquals(12L, conversation.getAsJsonArray("participants").get(1).getAsJsonObject().get("id").getAsLong());
        // The list loads again and shows it.
        AppSession.await("the new conversation listed", () -> AppSession.findText(list.getView(), "Dog training") != null);
    }

    @Test
    public void replyToAConversationDeletedMeanwhileShowsAnError() {
        seedConversation();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        openConversation(feed);
        SyledorInfoFragment info = find(feed, SyledorInfoFragment.class);
        // The map is shared with the server, so the removal is made while holding the server
        // object's monitor.
        synchronized (session.server) {
            serverKind("conversations").remove(701L);
        }

        info.messageEditText.setText("Still there?");
        info.replyButton.performClick();
        // The server's 404 shows as the app's message for an error of its kind.
        AppSession.await("the error shown", () -> AppSession.containsText(feed.getWindow().getDecorView(),
                feed.getString(R.string.error_generic_message)));
        // No stored item may carry the failed reply's text, and the conversation screen must stay
        // open.
        assertTrue(serverKind("conversationItems").values().stream()
                .noneMatch(item -> "Still there?".equals(item.get("text").getAsString())));
        assertNotNull(find(feed, SyledorInfoFragment.class));
    }

    @Test
    public void participantNameInAConversationOpensThatUsersDetails() {
        seedConversation();
        FeedActivity feed = session.logInAndOpen(FeedActivity.class);
        openConversation(feed);
        TextView participants = find(feed, SyledorInfoFragment.class).participantsTextView;

        // Each name in "Participants: Anna Berg, Erik Lund" is a link to its own participant.
        android.text.Spanned text = (android.text.Spanned) participants.getText();
        // The name's start offset in the text; the span found must cover exactly its characters,
        // from start to start plus the name's length.
        int start = text.toString().indexOf("Erik Lund");
        app.syledor.ParticipantClickableSpan[] spans = text.getSpans(start, start + "Erik Lund".length(),
                app.syledor.ParticipantClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(start + "Erik Lund".length(), text.getSpanEnd(spans[0]));
        // onClick is called on the span directly instead of through touch events on the text view.
        spans[0].onClick(participants);
        // The details screen shows the participant's email, which proves the link opened that
        // user's details.
        AppSession.await("Erik's details", () -> find(feed, app.team.ui.UserDetailsFragment.class) != null
                && AppSession.findText(find(feed, app.team.ui.UserDetailsFragment.class).getView(), "erik@example.com") != null);
    }
}
