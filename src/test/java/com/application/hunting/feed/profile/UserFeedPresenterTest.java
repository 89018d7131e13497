package com.application.hunting.feed.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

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
import org.robolectric.annotation.Config;

/** One's own profile under the feed's profile tab: the header with its counts, own posts, the description. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class UserFeedPresenterTest {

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
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "anna@example.com", "secret1"), "My first moose");
        FeedFragmentTest.postAs(session, FeedFragmentTest.logInAs(session, "erik@example.com", "secret2"), "Erik's news");
        FeedActivity activity = session.logInAndOpen(FeedActivity.class);
        activity.findViewById(R.id.profileTabButton).performClick();
        FeedFragment profile = (FeedFragment) activity.pagerAdapter.fragments.get(FeedActivity.FeedNavigationTabs.MY_POSTS.ordinal());
        View screen = profile.getView();
        AppSession.await("the profile with its posts", () -> AppSession.findText(screen, "Anna Berg") != null
                && AppSession.findText(screen, "My first moose") != null);
        assertEquals(null, AppSession.findText(screen, "Erik's news"));
        assertEquals("1", ((android.widget.TextView) FeedFragmentTest.find(screen, R.id.feedProfileFeedsCount)).getText().toString());

        FeedFragmentTest.find(screen, R.id.editDescriptionImageButton).performClick();
        ((EditText) FeedFragmentTest.find(screen, R.id.feedProfileDescriptionEditText)).setText("Hunting since 1990");
        FeedFragmentTest.find(screen, R.id.acceptEditedDescriptionImageButton).performClick();
        AppSession.await("the description saved", () -> FeedFragmentTest.stored(session, "users").get(11L).has("hunterDescription"));
        assertEquals("Hunting since 1990", FeedFragmentTest.stored(session, "users").get(11L).get("hunterDescription").getAsString());
        AppSession.await("the description shown", () -> FeedFragmentTest.find(screen, R.id.feedProfileDescriptionEditText) == null
                && AppSession.findText(screen, "Hunting since 1990") != null);
    }
}
