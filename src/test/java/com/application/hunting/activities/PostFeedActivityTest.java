package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.feed.FeedFragmentTest;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.testing.AppSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Posting a text to a team from the feed's post button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PostFeedActivityTest {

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
    public void textPostGoesToTheChosenTeam() throws Exception {
        Intent login = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class,
                login.setClass(EasyhuntApp.appContext, FeedActivity.class)).setup();
        FeedActivity feed = controller.get();
        feed.findViewById(R.id.postTabButton).performClick();
        feed.findViewById(R.id.selectPostTypeOnlyTextButton).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(PostFeedActivity.class.getName(), next.getComponent().getClassName());

        controller.pause();
        PostFeedActivity post = Robolectric.buildActivity(PostFeedActivity.class, next).setup().get();
        AppSession.await("the post form", () -> post.getSupportFragmentManager().findFragmentByTag(PostFeedFragment.class.getName()) != null);
        ((EditText) post.findViewById(R.id.postDescription)).setText("Fox tracks by the lake");
        assertTrue(shadowOf(post).clickMenuItem(R.id.postFeedAction));

        AppSession.await("the receivers", () -> post.findViewById(R.id.team_spinner) != null
                && AppSession.findText(post.findViewById(R.id.team_spinner), "All followers") != null);
        Spinner teams = post.findViewById(R.id.team_spinner);
        // All followers, the teams by name, no one.
        assertEquals(4, teams.getCount());
        assertEquals("Lake Valley Team", teams.getItemAtPosition(1));
        assertEquals("North Ridge Hunters", teams.getItemAtPosition(2));
        teams.setSelection(2);
        post.findViewById(R.id.send_button).performClick();

        AppSession.await("the post sent and the screen closed", post::isFinishing);
        JsonObject stored = FeedFragmentTest.stored(session, "feeds").values().iterator().next();
        assertEquals("Fox tracks by the lake", stored.get("description").getAsString());
        assertEquals(1L, stored.get("teamId").getAsLong());
        assertFalse(stored.get("availableForFollowers").getAsBoolean());
        // Back on the feed, the new post shows without a manual refresh.
        controller.resume();
        AppSession.await("the new post in the feed", () -> AppSession.findText(FeedFragmentTest.newsFeed(feed).getView(), "Fox tracks by the lake") != null);
    }
}
