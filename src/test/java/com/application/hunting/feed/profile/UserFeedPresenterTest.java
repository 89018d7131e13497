/*
 * Drives the profile tab of the feed screen under Robolectric against the session's server, always
 * looking at the logged-in user's own profile. Posts are first created over the API by separate
 * logins. The profile fragment is then taken from the activity's pager adapter, and its view is
 * polled with AppSession.await until the expected texts appear. The first test also edits the
 * description in place, checks the stored user record and opens the profile's popup menu to reach
 * the logout question. The second checks the header of a user who has no posts.
 */
package com.application.hunting.feed.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.feed.FeedFragment;
import com.application.hunting.feed.FeedFragmentTest;
import com.application.hunting.testing.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dialogs.LogoutDialogFragment;

/** One's own profile under the feed's profile tab: the header with its counts, own posts, the description. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class UserFeedPresenterTest {

    /**
     * A new session is made in start before each test and stopped in stop after it, and the
     * assertions read its stored server records.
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
    public void ownProfileShowsOwnPostsAndSavesTheDescription() throws Exception {
        // Each post is made under its own login, so the profile should end up with one post of its
        // own and one post by someone else that it must not show.
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "anna@example.com", "secret1"), "My first moose");
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "erik@example.com", "secret2"), "Erik's news");
        // The activity opens as the session's own user, whose stored record the later assertions
        // expect under id 11.
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        // The fragment is picked by the MY_POSTS ordinal, so this relies on the adapter's fragment
        // list being in the same order as FeedNavigationTabs.
        FeedFragment profile = (FeedFragment) activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
        View screen = profile.getView();
        // The profile loads asynchronously, so an immediate assertion could see an empty list;
        // await polls until the name and the own post both show.
        AppSession.await("the profile with its posts", () -> AppSession.findText(screen, "Anna Berg") != null
                && AppSession.findText(screen, "My first moose") != null);
        // Only the user's own posts are listed: the other user's post is absent, and the post
        // counter reads 1 for the single own post.
        assertEquals(null, AppSession.findText(screen, "Erik's news"));
        assertEquals("1", ((android.widget.TextView) FeedFragmentTest.find(screen, R.id.feedProfileFeedsCount)).getText().toString());

        // Edit, type, then accept. The edit field is expected to disappear again once the text is
        // saved.
        FeedFragmentTest.find(screen, R.id.editDescriptionImageButton).performClick();
        ((EditText) FeedFragmentTest.find(screen, R.id.feedProfileDescriptionEditText)).setText("Hunting since 1990");
        FeedFragmentTest.find(screen, R.id.acceptEditedDescriptionImageButton).performClick();
        // The test waits on the server record first and on the screen second, because the save and
        // the view update finish separately.
        AppSession.await("the description saved", () -> FeedFragmentTest.stored(session, "users").get(11L).has("hunterDescription"));
        assertEquals("Hunting since 1990", FeedFragmentTest.stored(session, "users").get(11L).get("hunterDescription").getAsString());
        AppSession.await("the description shown", () -> FeedFragmentTest.find(screen, R.id.feedProfileDescriptionEditText) == null
                && AppSession.findText(screen, "Hunting since 1990") != null);

        // The profile's own menu: its entry that turns the app off asks whether to log out.
        FeedFragmentTest.find(screen, R.id.profileOptionsImageView).performClick();
        // The options menu opens as a popup window whose content is a ListView of MenuItems, so
        // the loop finds the logout entry by its id and clicks it by position.
        ListView entries = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (((MenuItem) entries.getItemAtPosition(i)).getItemId() == R.id.action_logout) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
            }
        }
        // The dialog fragment is attached by a fragment transaction, so its presence is awaited
        // before its dialog is checked.
        AppSession.await("the logout question", () -> activity.getSupportFragmentManager().findFragmentByTag(LogoutDialogFragment.TAG) != null);
        assertTrue(((LogoutDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LogoutDialogFragment.TAG)).getDialog().isShowing());
    }

    @Test
    public void profileWithoutPostsShowsItsHeader() {
        // Nothing is posted first, so the counter must read 0 while the followers, following and
        // conversations parts of the header still show.
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        View screen = activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal()).getView();
        AppSession.await("the header of a profile without posts", () -> AppSession.findText(screen, "Anna Berg") != null
                && FeedFragmentTest.find(screen, R.id.feedProfileFollowers) != null
                && FeedFragmentTest.find(screen, R.id.feedProfileFollowing) != null
                && AppSession.findText(screen, "Conversations") != null);
        assertEquals("0", ((android.widget.TextView) FeedFragmentTest.find(screen, R.id.feedProfileFeedsCount)).getText().toString());
    }
}
