/*
 * Drives the form for one's own details against the stub server. Each test logs in the seed's team
 * admin and opens the form by posting the event the team screen posts. It then waits until the
 * form is filled and its email button is enabled. One test saves edits and reads the user back
 * from the server's store; the other cuts the network and checks the email button.
 */
package com.application.hunting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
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

import feedevents.EditCurrentUserEvent;

/** Editing one's own details and saving them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EditCurrentUserFragmentTest {

    /**
     * Started fresh before each test and stopped after it, so each test sees the seed's data
     * unchanged.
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

    @Test
    public void savedDetailsReachTheServer() {
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        EditCurrentUserFragment form = openForm(activity);
        // The phone comes from the server before any edit, and the later check shows saving keeps
        // it.
        assertEquals("+46700000001", form.phoneEditText.getText().toString());
        form.fullnameEditText.setText("Anna Maria Berg");
        form.cityEditText.setText("Östersund");
        shadowOf(activity).clickMenuItem(R.id.action_save);

        // The stored city is a JSON element whose string form keeps its quotes, hence the replace;
        // a missing city gives "null" and keeps waiting.
        AppSession.await("the details on the server", () -> "Östersund".equals(
                String.valueOf(FeedFragmentTest.stored(session, "users").get(11L).get("city"))
                        .replace("\"", "")));
        JsonObject anna = FeedFragmentTest.stored(session, "users").get(11L);
        // The full name "Anna Maria Berg" is expected split at its last word: "Anna Maria" first,
        // "Berg" last.
        assertEquals("Anna Maria", anna.get("firstName").getAsString());
        assertEquals("Berg", anna.get("lastName").getAsString());
        assertEquals("+46700000001", anna.get("mobile").getAsString());
    }

    @Test
    public void losingTheNetworkWhileTheFormShowsDisablesTheEmailChange() {
        EditCurrentUserFragment form = openForm(session.logInAndOpen(FeedActivity.class));

        // loseNetwork also fails the test if any Rx error was raised while the callbacks ran.
        AppSession.loseNetwork();
        assertFalse(form.emailButton.isEnabled());
    }

    private static EditCurrentUserFragment openForm(FeedActivity activity) {
        // What the Edit item of one's own details in the team screen posts.
        EasyhuntApp.eventBus.post(new EditCurrentUserEvent());
        // Waiting until the email button is enabled makes the later assertion show that losing the
        // network turned it off.
        AppSession.await("the form with the details", () -> {
            EditCurrentUserFragment form = (EditCurrentUserFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(EditCurrentUserFragment.TAG);
            return form != null && form.fullnameEditText != null && "Anna Berg".equals(form.fullnameEditText.getText().toString())
                    && form.emailButton.isEnabled();
        });
        // Looked up again by tag, since the form found inside the lambda stays there.
        return (EditCurrentUserFragment) activity.getSupportFragmentManager().findFragmentByTag(EditCurrentUserFragment.TAG);
    }
}
