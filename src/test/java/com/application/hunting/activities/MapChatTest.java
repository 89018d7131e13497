/*
 * Robolectric tests that drive the map screen's team chat against the in-process server held by
 * AppSession. Each test seeds server records while holding the server's lock, logs in and opens
 * MapActivity, then polls with AppSession.await until the UI or the stored records reach the
 * expected state. Helpers read the stored records, feed fake push messages through the messaging
 * service, and list the shown notifications in sorted order. setUp starts a session before every
 * test and tearDown stops it afterwards.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.firebase.messaging.EasyhuntMessagingService;
import com.application.hunting.team.reports.TeamScreens;
import com.application.hunting.testing.AppSession;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.dialogs.ChatDialog;
import app.ui.NotificationHelper;

/** The team chat of the map screen: chat button, chat dialog, sending and the unread count. */
@RunWith(RobolectricTestRunner.class)
public class MapChatTest {

    /**
     * Started anew in setUp for each test. Its server field is the store that the tests seed and
     * read, and they lock that same object around every access.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the server's live map for one kind of record, keyed by id. Every caller here wraps
     * its use in synchronized (session.server), or uses it from a method that does.
     */
    private Map<Long, JsonObject> stored(String kind) {
        return session.server.kind(kind);
    }

    /**
     * Copies the values while holding the lock, so an await lambda can stream over the copy after
     * the lock is released.
     */
    private List<JsonObject> storedCopy(String kind) {
        synchronized (session.server) {
            return new ArrayList<>(stored(kind).values());
        }
    }

    private long annaUnreadChat() {
        synchronized (session.server) {
            JsonObject counters = stored("users").get(11L).getAsJsonObject("counters");
            return counters == null || !counters.has("1") ? -1 : counters.getAsJsonObject("1").get("CHAT").getAsLong();
        }
    }

    /** The push service delivers a message for Anna in team 1. */
    private static void push(String category, String title, String body) {
        // The data Bundle becomes the RemoteMessage payload. Every push is addressed to user 11 in
        // team 1, and setupService creates a fresh service instance for each call.
        Bundle data = new Bundle();
        data.putString("userId", "11");
        data.putString("teamId", "1");
        data.putString("category", category);
        data.putString("title", title);
        data.putString("body", body);
        Robolectric.setupService(EasyhuntMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The shown notifications, as "title: text". */
    private static List<String> notifications() {
        List<String> shown = new ArrayList<>();
        for (StatusBarNotification n : NotificationHelper.getNotificationManager().getActiveNotifications()) {
            shown.add(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        shown.sort(null);
        return shown;
    }

    /** Logs in, opens the map and taps the chat button once it is enabled. */
    private ChatDialog openChat() {
        MapActivity map = session.logInAndOpen(MapActivity.class);
        View chatButton = map.findViewById(R.id.chat_fab);
        // Tapping the button before it is enabled would do nothing, so the test waits for it
        // first.
        AppSession.await("the chat button enabled", chatButton::isEnabled);
        chatButton.performClick();
        // Waits for both the fragment and its Dialog, because shown() dereferences getDialog() and
        // would throw while it is still null.
        AppSession.await("the chat dialog", () -> map.getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG) != null
                && ((DialogFragment) map.getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG)).getDialog() != null);
        return (ChatDialog) map.getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG);
    }

    /**
     * The dialog window's root view, which findText and findViewById search. It needs getDialog()
     * to be non-null.
     */
    private static View shown(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void chatButtonOpensTeamChatThatSendsTypedMessageAndReadsUnread() {
        // Seeds the records before login, under the lock, so the first sync picks them up.
        // "updated" is in seconds and set 60 s in the past.
        synchronized (session.server) {
            // Erik wrote in team 1's chat; Anna has two unread chat messages there.
            stored("chatmessages").put(5001L, JsonParser.parseString("{\"id\":5001,\"teamId\":1,"
                    + "\"username\":\"erik@example.com\",\"firstName\":\"Erik\",\"lastName\":\"Lund\","
                    + "\"message\":\"Moose tracks by the creek\",\"updated\":" + (System.currentTimeMillis() / 1000 - 60)
                    + ",\"latitude\":63.1,\"longitude\":14.6,\"isNotification\":false}").getAsJsonObject());
            // Unread counters are keyed by team id as a string, with one count per category. CHAT
            // starts at 2 here.
            stored("users").get(11L).add("counters", JsonParser.parseString(
                    "{\"1\":{\"teamId\":1,\"CHAT\":2,\"CALENDAR\":0}}").getAsJsonObject());
        }
        MapActivity map = session.logInAndOpen(MapActivity.class);
        View chatButton = map.findViewById(R.id.chat_fab);
        AppSession.await("the chat button enabled once the team data is in", chatButton::isEnabled);
        // Waits until the message is in the local chat query, so the dialog has something to list
        // as soon as it opens.
        AppSession.await("the team chat synced", () -> !app.hunting.query.HuntingQueries.findChatMessagesForCurrentTeam().isEmpty());

        // The push messages of Erik's chat message and of a feed post reach the phone.
        push("CHAT", "Erik Lund", "Moose tracks by the creek");
        push("FEED", "Feed", "A new post");
        assertEquals(Arrays.asList("Erik Lund: Moose tracks by the creek", "Feed: A new post"), notifications());

        chatButton.performClick();
        // Unlike openChat, this also requires the dialog to be showing, not just created.
        AppSession.await("the chat dialog", () -> {
            DialogFragment d = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        });
        ChatDialog chat = (ChatDialog) map.getSupportFragmentManager().findFragmentByTag(ChatDialog.TAG);
        AppSession.await("Erik's message in the list", () -> AppSession.findText(shown(chat), "Moose tracks by the creek") != null);
        assertNotNull(AppSession.findText(shown(chat), "Erik Lund"));
        // Opening the chat reads the unread messages on the server, and clears their notification only.
        AppSession.await("the unread chat count cleared", () -> annaUnreadChat() == 0);
        AppSession.await("the chat notification cleared", () -> notifications().equals(Arrays.asList("Feed: A new post")));

        EditText text = shown(chat).findViewById(R.id.messageEditText);
        Button send = shown(chat).findViewById(R.id.sendButton);
        assertFalse(send.isEnabled());
        text.setText("   ");
        assertFalse("blank text can't be sent", send.isEnabled());
        text.setText("Coming over from the north");
        assertTrue(send.isEnabled());
        send.performClick();

        // The stored message must carry the logged-in user's username and isNotification false,
        // which tells it apart from a notification-type chat entry.
        AppSession.await("the message on the server", () -> storedCopy("chatmessages").stream().anyMatch(m ->
                "Coming over from the north".equals(m.get("message").getAsString())
                        && "anna@example.com".equals(m.get("username").getAsString())
                        && !m.get("isNotification").getAsBoolean()));
        AppSession.await("the sent message in the list", () -> AppSession.findText(shown(chat), "Coming over from the north") != null);
        // A periodic sync can list the message before the send's own answer empties the input.
        AppSession.await("the input emptied", () -> text.length() == 0);

        // Erik answers while the chat is open: the next periodic sync shows it there.
        synchronized (session.server) {
            // "updated" is the current time in seconds, so this message is the newest one in the
            // chat.
            stored("chatmessages").put(5002L, JsonParser.parseString("{\"id\":5002,\"teamId\":1,\"username\":\"erik@example.com\","
                    + "\"firstName\":\"Erik\",\"lastName\":\"Lund\",\"message\":\"Wait by the big pine\",\"updated\":"
                    + System.currentTimeMillis() / 1000 + ",\"isNotification\":false}").getAsJsonObject());
        }
        // Advances Robolectric's main-looper clock by one position update interval, running every
        // task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EasyhuntApp.positionUpdateInterval));
        AppSession.await("Erik's answer in the open chat", () -> AppSession.findText(shown(chat), "Wait by the big pine") != null);
    }

    @Test
    public void losingTheNetworkWithTheChatOpenDisablesSending() {
        ChatDialog chat = openChat();
        ((EditText) shown(chat).findViewById(R.id.messageEditText)).setText("Anyone near the lake?");
        View send = shown(chat).findViewById(R.id.sendButton);
        assertTrue(send.isEnabled());

        // The assertion follows with no await or idle, so the button has to be disabled by the
        // time loseNetwork returns.
        AppSession.loseNetwork();
        assertFalse(send.isEnabled());
    }

    @Test
    public void messageTheServerRefusesShowsItsErrorAndKeepsTheText() {
        ChatDialog chat = openChat();
        EditText text = shown(chat).findViewById(R.id.messageEditText);
        text.setText("Anyone near the lake?");
        com.google.gson.JsonElement membership;
        synchronized (session.server) {
            // Meanwhile an admin took Anna out of the team.
            membership = stored("users").get(11L).getAsJsonArray("teams").remove(0);
        }

        shown(chat).findViewById(R.id.sendButton).performClick();
        // Waits for the latest AlertDialog whose message contains the server's refusal text.
        AppSession.await("the server's error shown", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getMessage()).contains("Not a member of team 1"));
        assertEquals("the text stays for another try", "Anyone near the lake?", text.getText().toString());
        // loadingView may be null. When it exists, it must be hidden again after the failure.
        if (chat.loadingView != null) {
            assertEquals(View.GONE, chat.loadingView.getVisibility());
        }
        // The refused send left nothing in the store.
        assertTrue(storedCopy("chatmessages").isEmpty());

        // Taken back in, Anna sends it again: it shows in the list of the chat that opened empty.
        synchronized (session.server) {
            stored("users").get(11L).getAsJsonArray("teams").add(membership);
        }
        shown(chat).findViewById(R.id.sendButton).performClick();
        // Searches chat.listView directly instead of the window's decor view.
        AppSession.await("the sent message in the list", () -> AppSession.findText(chat.listView, "Anyone near the lake?") != null);
    }

    @Test
    public void reportedGameOfAnAnimalNotKnownHereShowsTheMessageText() {
        // Erik reported game of an animal that isn't in the animal list, and wrote of it in the chat.
        long report = TeamScreens.seedReport(session, "Boar hunt", "");
        // The report item's animalCode is WILD_BOAR, and the chat message below links to it
        // through shootObservedId.
        long game = TeamScreens.seed(session, "reportItems", "{\"reportId\":" + report + ",\"type\":\"SHOOTING\",\"animalCode\":\"WILD_BOAR\",\"num\":1,\"lat\":\"0.0\",\"lon\":\"0.0\"}");
        synchronized (session.server) {
            stored("chatmessages").put(5003L, JsonParser.parseString("{\"id\":5003,\"teamId\":1,\"username\":\"erik@example.com\","
                    + "\"firstName\":\"Erik\",\"lastName\":\"Lund\",\"message\":\"Boar down by the creek\",\"updated\":"
                    + System.currentTimeMillis() / 1000 + ",\"isNotification\":false,\"shootObservedId\":" + game + "}").getAsJsonObject());
        }
        ChatDialog chat = openChat();
        // The only check is that the message text is listed, so rendering a message tied to this
        // item must not stop the list.
        AppSession.await("Erik's message in the list", () -> AppSession.findText(shown(chat), "Boar down by the creek") != null);
    }
}
