package com.application.hunting.fragments.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragment;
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

/** One's followers, opened from the own profile header in the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class FollowersFragmentTest {

    private AppSession session;

    @Before
    public void start() throws Exception {
        session = AppSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }

    private JsonObject follow(long followerId, long followedId) {
        for (JsonObject f : FeedFragmentTest.stored(session, "follows").values()) {
            if (f.get("followerId").getAsLong() == followerId && f.get("followedId").getAsLong() == followedId) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void annaAllowsErikAmongHerFollowersAndFollowsHimBack() throws Exception {
        // Anna approves her followers herself here, so Erik's request waits for her.
        FeedFragmentTest.stored(session, "users").get(11L).addProperty("autoApproveFollowers", false);
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "anna@example.com", "secret1"), "My first moose");
        String erik = FeedFragmentTest.logInAs(session, "erik@example.com", "secret2");
        FeedFragmentTest.call(session, erik, "PUT", "followUser/11", "application/json", "{}");
        assertEquals("PENDING", follow(12, 11).get("state").getAsString());

        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        FeedFragment profile = (FeedFragment) activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
        AppSession.await("the own profile header", () -> AppSession.findText(profile.getView(), "Anna Berg") != null
                && FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowers) != null);
        FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowers).performClick();

        AppSession.await("Erik among the follower requests", () -> followers(activity) != null
                && followers(activity).getView() != null
                && AppSession.findText(followers(activity).getView(), "Erik Lund") != null);
        View list = followers(activity).getView();
        assertNotNull(AppSession.findText(list, "Follower requests"));
        FeedFragmentTest.find(list, R.id.allowFollowerIcon).performClick();
        AppSession.await("the request allowed on the server", () -> "APPROVED".equals(follow(12, 11).get("state").getAsString()));
        // The lists are fetched again: Erik is now among her followers, no longer a request.
        AppSession.await("Erik among the followers", () -> AppSession.findText(list, "Follower requests") == null
                && AppSession.findText(list, "Erik Lund") != null);

        // She follows him back from the list; Erik approves his followers himself, so it waits for him.
        assertNotNull(AppSession.findText(list, "Follow"));
        FeedFragmentTest.find(list, R.id.statusForFollowingLayout).performClick();
        AppSession.await("the follow on the server and shown as pending", () -> follow(11, 12) != null
                && AppSession.findText(list, "Pending") != null);
        assertEquals("PENDING", follow(11, 12).get("state").getAsString());
    }

    private static FollowersFragment followers(FeedActivity activity) {
        return (FollowersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FollowersFragment.class.getName() + 11);
    }
}
