/*
 * Checks the followers and following lists opened from the own profile header, using user 11 as
 * the logged-in user and user 12 as the other member. Follow relations are created through API
 * calls and checked in the server's stored follows through the follow helper. The lists are found
 * by tags built from the class name and the user id. The tests cover allowing a pending request
 * and following back, unfollowing with a confirmation dialog, and the confirm button being
 * disabled once the network is lost. openFollowingErik prepares the following list the last two
 * tests share.
 */
package com.application.hunting.fragments.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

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

    /**
     * Scans every stored follow for one where followerId follows followedId and returns null if
     * there is none, which the await on the follow back relies on while the follow does not yet
     * exist.
     */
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
        // The user posts once first, as the other setups in these tests also do before opening the
        // profile.
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "anna@example.com", "secret1"), "My first moose");
        String erik = FeedFragmentTest.logInAs(session, "erik@example.com", "secret2");
        // User 12 asks to follow user 11 with an empty JSON body, and with auto-approval off above
        // the stored state must stay PENDING.
        FeedFragmentTest.call(session, erik, "PUT", "followUser/11", "application/json", "{}");
        assertEquals("PENDING", follow(12, 11).get("state").getAsString());

        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        // The profile fragment is chosen by the MY_POSTS ordinal within the pager adapter's list.
        FeedFragment profile = (FeedFragment) activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
        AppSession.await("the own profile header", () -> AppSession.findText(profile.getView(), "Anna Berg") != null
                && FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowers) != null);
        // Tapping the followers count opens FollowersFragment, whose tag ends in the user id 11.
        FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowers).performClick();

        // followers is looked up again on each poll, because the fragment and its view exist only
        // after the transaction has run.
        AppSession.await("Erik among the follower requests", () -> followers(activity) != null
                && followers(activity).getView() != null
                && AppSession.findText(followers(activity).getView(), "Erik Lund") != null);
        // The view is kept: the later awaits expect this same view to refresh after each change.
        View list = followers(activity).getView();
        assertNotNull(AppSession.findText(list, "Follower requests"));
        // The allow icon belongs to the only pending request, so tapping it must turn follow 12→11
        // into APPROVED.
        FeedFragmentTest.find(list, R.id.allowFollowerIcon).performClick();
        AppSession.await("the request allowed on the server", () -> "APPROVED".equals(follow(12, 11).get("state").getAsString()));
        // The lists are fetched again: Erik is now among her followers, no longer a request.
        AppSession.await("Erik among the followers", () -> AppSession.findText(list, "Follower requests") == null
                && AppSession.findText(list, "Erik Lund") != null);

        // She follows him back from the list; Erik approves his followers himself, so it waits for him.
        assertNotNull(AppSession.findText(list, "Follow"));
        // The follow status area on the follower's row sends the follow back, and user 12 leaves
        // auto-approval off.
        FeedFragmentTest.find(list, R.id.statusForFollowingLayout).performClick();
        AppSession.await("the follow on the server and shown as pending", () -> follow(11, 12) != null
                && AppSession.findText(list, "Pending") != null);
        // The reverse follow 11→12 is stored separately from 12→11 and stays PENDING.
        assertEquals("PENDING", follow(11, 12).get("state").getAsString());
    }

    @Test
    public void annaUnfollowsErikFromThePeopleSheFollows() throws Exception {
        // Here user 12 auto-approves, so user 11 already follows them and the row shows Following.
        View list = openFollowingErik();
        ((View) AppSession.findText(list, "Following").getParent()).performClick();
        // Clicking the parent of the Following label asks for confirmation; the positive button
        // confirms the unfollow.
        AppSession.await("the unfollow confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppSession.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Do you want to stop following this user?") != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The lists are fetched again: Erik is among the people she stopped following, to follow again.
        AppSession.await("Erik among the people she stopped following", () -> AppSession.findText(list, "Following") == null
                && AppSession.findText(list, "People I stopped following") != null && AppSession.findText(list, "Erik Lund") != null);
        // The stored follow stays as a record in the UNFOLLOWED state rather than being removed.
        assertEquals("UNFOLLOWED", follow(11, 12).get("state").getAsString());
        assertNull("she doesn't list herself", AppSession.findText(list, "Anna Berg"));
    }

    @Test
    public void unfollowCannotBeConfirmedOnceTheNetworkIsLost() throws Exception {
        // The same setup as the unfollow test, but this time the dialog is left open.
        View list = openFollowingErik();
        ((View) AppSession.findText(list, "Following").getParent()).performClick();
        AppSession.await("the unfollow confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The positive button is kept so its enabled state can be read straight after the network
        // loss, with no await.
        View unfollow = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(unfollow.isEnabled());

        AppSession.loseNetwork();
        assertFalse(unfollow.isEnabled());
    }

    /** Anna follows Erik, who approves at once; she opens the people she follows from her profile. */
    private View openFollowingErik() throws Exception {
        // User 12's record is changed in the store before the follow, so the follow request below
        // takes effect without waiting for their approval.
        FeedFragmentTest.stored(session, "users").get(12L).addProperty("autoApproveFollowers", true);
        String anna = FeedFragmentTest.logInAs(session, "anna@example.com", "secret1");
        FeedFragmentTest.postAs(session, anna, "My first moose");
        // User 11 follows user 12 over the API before the app opens, so the list is filled when
        // first loaded.
        FeedFragmentTest.call(session, anna, "PUT", "followUser/12", "application/json", "{}");

        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        FeedFragment profile = (FeedFragment) activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
        AppSession.await("the own profile header", () -> FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowing) != null);
        // The following count in the header opens FollowingFragment for user 11.
        FeedFragmentTest.find(profile.getView(), R.id.feedProfileFollowing).performClick();
        AppSession.await("Erik among the people she follows", () -> following(activity) != null && following(activity).getView() != null
                && AppSession.findText(following(activity).getView(), "Erik Lund") != null
                && AppSession.findText(following(activity).getView(), "Following") != null);
        return following(activity).getView();
    }

    /**
     * The tag is the class name followed by the user id 11, so only the logged-in user's list is
     * found; it returns null until the fragment is added.
     */
    private static FollowingFragment following(FeedActivity activity) {
        return (FollowingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FollowingFragment.class.getName() + 11);
    }

    /**
     * Same scheme as following: the class name plus id 11.
     */
    private static FollowersFragment followers(FeedActivity activity) {
        return (FollowersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FollowersFragment.class.getName() + 11);
    }
}
