/*
 * Runs the feed screen under Robolectric against AppSession's stub server. Static helpers talk to
 * the server's HTTP API directly, as another member's app would. call sends one request and
 * asserts success, logInAs returns the auth token, postAs posts a text to team 1, and stored and
 * find read the server state and the view tree. Tests seed posts this way, open FeedActivity, wait
 * for the news feed page to show them, then use buttons, popups and dialogs and check both the
 * views and the stored objects. One test points the app's API at a local server that answers 500
 * to every request.
 */
package com.application.hunting.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.network.RestClient;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The news feed: what team members post, and liking, commenting and deleting as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp") // a tall screen, so that the list lays out all its rows
public class FeedFragmentTest {

    /**
     * Created for each test in start and stopped in stop.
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

    /** A call of the server's API as another member's app makes it; gives the answer, or the token of a login. */
    public static String call(AppSession session, String token, String method, String path, String contentType, String body)
            throws Exception {
        // The path is appended to /api/ on the loopback address at the stub server's port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + session.server.port() + "/api/" + path)
                .openConnection();
        c.setRequestMethod(method);
        // A null token sends the request unauthenticated, as logInAs does.
        if (token != null) {
            c.setRequestProperty("X-Auth-Token", token);
        }
        if (body != null) {
            // HttpURLConnection requires doOutput before a body can be written; the body is sent
            // as UTF-8 with the given content type.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // For status 400 and above HttpURLConnection throws from getInputStream, so the error
        // stream is read instead, and the server's text ends up in the assertion message.
        String text = new String((status < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(path + ": " + status + " " + text, status < 400);
        // Only the mlogin path returns the X-Auth-Token response header; every other path returns
        // the body text.
        return path.equals("mlogin") ? c.getHeaderField("X-Auth-Token") : text;
    }

    /**
     * The JSON is built by concatenation without escaping, so user and password must contain no
     * quotes or backslashes.
     */
    public static String logInAs(AppSession session, String user, String password) throws Exception {
        return call(session, null, "POST", "mlogin", "application/json",
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
    }

    /** Posts a text to team 1 as the given member; gives the new entry's id. */
    public static long postAs(AppSession session, String token, String text) throws Exception {
        // Builds a single-part multipart body with CRLF line ends: the boundary opens the part,
        // the part holds the JSON description for team 1, and the boundary followed by "--" closes
        // it. The text is not escaped, so it must contain no quotes. The id field of the answer is
        // returned.
        String boundary = "b0undary";
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"description\"\r\n"
                + "Content-Type: application/json\r\n\r\n{\"description\":\"" + text + "\",\"teamId\":1}\r\n--" + boundary + "--\r\n";
        return JsonParser.parseString(call(session, token, "POST", "postFeedWithDescriptionOnly",
                "multipart/form-data; boundary=" + boundary, body)).getAsJsonObject().get("id").getAsLong();
    }

    /** The stub server's stored objects of a kind. */
    public static Map<Long, JsonObject> stored(AppSession session, String kind) {
        return session.server.kind(kind);
    }

    /** The first shown view with the id under the root, or null. */
    public static View find(View root, int id) {
        // Depth-first in child order. A view that is not VISIBLE is skipped together with its
        // whole subtree, so rows that are present but hidden never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static FeedFragment newsFeed(FeedActivity activity) {
        // The news feed is page 0 of the pager adapter's fragments; the cast fails if another
        // fragment sits there.
        return (FeedFragment) activity.pagerAdapter.fragments.get(0);
    }

    @Test
    public void memberSeesTeamPostsAndLikesAndCommentsOnThem() throws Exception {
        // The other member posts before the app opens, so the feed's first load already holds the
        // post.
        String erik = logInAs(session, "erik@example.com", "secret2");
        long postId = postAs(session, erik, "Moose seen at the old oak");
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        View feed = newsFeed(activity).getView();
        AppSession.await("Erik's post in the feed", () -> AppSession.findText(feed, "Moose seen at the old oak") != null);
        assertNotNull(AppSession.findText(feed, "Erik Lund > North Ridge Hunters"));

        Button like = (Button) find(feed, R.id.feed_entry_body_like_button);
        assertEquals("Like", like.getText().toString());
        like.performClick();
        // The like goes to the server and the feed reloads, so the test waits for "Unlike" before
        // reading the stored likes; the liker's id must be 11.
        AppSession.await("the like on the server and the feed reloaded",
                () -> AppSession.findText(feed, "Unlike") != null);
        assertEquals(11L, stored(session, "feeds").get(postId).getAsJsonArray("likes").get(0).getAsJsonObject().get("id").getAsLong());
        // The likes open the list of who liked the post.
        AppSession.findText(feed, "Likes: 1").performClick();
        // Waits for the likers fragment, a shown dialog and a liker's name in it; the dialog is
        // then dismissed so later lookups act on the feed.
        AppSession.await("the likers", () -> activity.getSupportFragmentManager().findFragmentByTag(FeedLikersFragment.TAG) != null
                && ShadowDialog.getLatestDialog() != null
                && AppSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Anna Berg") != null);
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) find(feed, R.id.comment_edit_text)).setText("Where exactly?");
        find(feed, R.id.comment_button).performClick();
        AppSession.await("the post reloaded with its comment", () -> AppSession.findText(feed, "Comments: 1") != null);
        // The first stored comment is taken as this one, as the test adds no other.
        JsonObject comment = stored(session, "comments").values().iterator().next();
        assertEquals("Where exactly?", comment.get("text").getAsString());
        assertEquals(postId, comment.get("feedId").getAsLong());
        // The comment shows under the post, and the draft is gone from the comment field.
        assertTrue(AppSession.findText(feed, "Where exactly?") instanceof TextView);
        assertFalse(AppSession.findText(feed, "Where exactly?") instanceof EditText);

        // One's own comment is edited from its menu.
        find(feed, R.id.feedEntryCommentUpdateOrDeleteButton).performClick();
        // Triggers the edit item through the latest popup menu, as tapping it would.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.updateFeedCommentItem, 0);
        AppSession.await("the comment editor", () -> activity.findViewById(R.id.feedUpdateCommentInput) != null);
        ((EditText) activity.findViewById(R.id.feedUpdateCommentInput)).setText("By the old oak?");
        // clickMenuItem returns true only when the activity handles the item, so a missing or
        // unhandled action fails here.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.updateCommentAction));
        AppSession.await("the editor closed and the edited comment under the post", () -> activity.findViewById(R.id.feedUpdateCommentInput) == null
                && AppSession.findText(feed, "By the old oak?") != null);
        assertEquals("By the old oak?", stored(session, "comments").get(comment.get("id").getAsLong()).get("text").getAsString());
        // The phone losing its network after the likers have closed crashes nothing.
        AppSession.loseNetwork();
    }

    @Test
    public void ownPostIsDeletedAfterConfirmingAndCommentOnVanishedPostFails() throws Exception {
        // The app's own user posts first through the API, before the activity opens.
        long ownPost = postAs(session, logInAs(session, "anna@example.com", "secret1"), "Driven hunt on Saturday");
        String erik = logInAs(session, "erik@example.com", "secret2");
        long erikPost = postAs(session, erik, "Moose seen at the old oak");
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        View feed = newsFeed(activity).getView();
        AppSession.await("both posts", () -> AppSession.findText(feed, "Driven hunt on Saturday") != null
                && AppSession.findText(feed, "Moose seen at the old oak") != null);
        // Another member's post can be reported, one's own only deleted.
        assertNotNull(AppSession.findText(feed, "Report"));

        // Erik deletes his post; a comment on it then fails, and the app says so.
        call(session, erik, "DELETE", "deleteFeedWithId/" + erikPost, null, null);
        ((EditText) find(feed, R.id.comment_edit_text)).setText("Where exactly?");
        find(feed, R.id.comment_button).performClick();
        // The failure is reported as a toast with exactly this text.
        AppSession.await("the failure message", () -> "The comment could not be added.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored(session, "comments").isEmpty());

        // Anna's own post is the last one in the list; deleting it empties the feed's last rows.
        AppSession.findText(feed, "Delete post").performClick();
        // Waits for the confirmation dialog to be showing before its positive button is clicked.
        AppSession.await("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppSession.await("the post gone from the feed", () -> AppSession.findText(feed, "Driven hunt on Saturday") == null);
        // The post is also gone from the server's stored feeds.
        assertNull(stored(session, "feeds").get(ownPost));
    }

    @Test
    public void emptyFeedSaysThereAreNoPosts() {
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        View feed = newsFeed(activity).getView();
        // No post was seeded, so both empty-feed texts must show and the connection-error text
        // must not.
        AppSession.await("the empty feed's texts", () -> AppSession.findText(feed, "No posts") != null
                && AppSession.findText(feed, "Posts from the people you follow show up here.") != null);
        assertNull(AppSession.findText(feed, "No connection"));
    }

    @Test
    public void requestsFailingTogetherShowOneErrorDialog() throws Exception {
        // logIn only gives the intent for the next screen, so the API can be replaced before any
        // feed request is made.
        Intent next = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        // The server fails each request of the opening feed with 500.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 500 with no body (length -1) and closes the exchange.
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // The app's API is pointed at the failing server before the activity is built, so each
            // of its opening requests fails.
            EasyhuntApp.repository.api = RestClient.create("http://127.0.0.1:" + failing.getAddress().getPort() + "/api");
            Robolectric.buildActivity(FeedActivity.class, next).setup();
            // Runs the app for 2000 ms so that all the failing requests finish before the dialogs
            // are counted.
            AppSession.runFor(2000);
        } finally {
            // Stopped in finally with no delay, even when the activity setup throws.
            failing.stop(0);
        }
        // Counts only shown dialogs with the connection-error text; several failed requests must
        // still give exactly one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && AppSession.findText(d.getWindow().getDecorView(), "Connection error") != null).count());
    }

    @Test
    public void authorEditsOwnPost() throws Exception {
        long ownPost = postAs(session, logInAs(session, "anna@example.com", "secret1"), "Driven hunt on Saturday");
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        View feed = newsFeed(activity).getView();
        AppSession.await("the own post", () -> AppSession.findText(feed, "Driven hunt on Saturday") != null);
        AppSession.findText(feed, "Edit").performClick();
        AppSession.await("the editor with the post's text", () -> activity.findViewById(R.id.postDescription) != null
                && "Driven hunt on Saturday".equals(((EditText) activity.findViewById(R.id.postDescription)).getText().toString()));
        ((EditText) activity.findViewById(R.id.postDescription)).setText("Driven hunt on Sunday");
        // The post action leads to a receivers step, whose send button actually submits the edit.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.postFeedAction));
        AppSession.await("the receivers", () -> activity.findViewById(R.id.send_button) != null);
        activity.findViewById(R.id.send_button).performClick();
        // Polls the stored post until its description holds the edited text.
        AppSession.await("the edit on the server", () -> "Driven hunt on Sunday".equals(stored(session, "feeds").get(ownPost).get("description").getAsString()));
    }
}
