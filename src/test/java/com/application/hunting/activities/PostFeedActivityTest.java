/*
 * Robolectric tests of the post screen reached from the feed. openPostScreen logs in, builds
 * FeedActivity and taps the post tab and a post-type button. It checks that the started intent
 * targets PostFeedActivity, pauses the feed and builds the post screen from that intent. One test
 * sends a text post to a chosen team and checks both the stored feed entry and the resumed feed.
 * The others recreate the post screen partway through and check that the cropped photo, the
 * pending camera photo or the text form survive. The controller field keeps the feed between
 * openPostScreen and the test that resumes it.
 */
package com.application.hunting.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.feed.FeedFragmentTest;
import com.application.hunting.feed.post.PostReceiversFragment;
import com.application.hunting.fragments.feed.PostFeedFragment;
import com.application.hunting.testing.AppSession;
import com.soundcloud.android.crop.CropImageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Posting a text to a team from the feed's post button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PostFeedActivityTest {

    private AppSession session;
    /**
     * Set by openPostScreen, so a test can later get or resume the same FeedActivity that started
     * the post screen.
     */
    private ActivityController<FeedActivity> controller;

    @Before
    public void start() throws Exception {
        session = AppSession.start();
    }

    @After
    public void stop() {
        session.stop();
    }

    /** Anna taps post and then the given post type on the feed, which starts the post screen. */
    private ActivityController<PostFeedActivity> openPostScreen(int postTypeButton) throws Exception {
        // logIn returns an intent for the session. setClass points it at FeedActivity, and setup
        // takes the activity through create, start and resume.
        Intent login = session.logIn("anna@example.com", "secret1", "North Ridge Hunters");
        controller = Robolectric.buildActivity(FeedActivity.class,
                login.setClass(EasyhuntApp.appContext, FeedActivity.class)).setup();
        FeedActivity feed = controller.get();
        feed.findViewById(R.id.postTabButton).performClick();
        feed.findViewById(postTypeButton).performClick();
        // Robolectric records the start instead of launching anything, so the test reads the
        // intent and builds the post screen itself.
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(PostFeedActivity.class.getName(), next.getComponent().getClassName());

        // Pausing leaves the feed in the state it would be in behind the post screen, so the text
        // test can later bring it back with resume.
        controller.pause();
        return Robolectric.buildActivity(PostFeedActivity.class, next).setup();
    }

    /** The screens that the post screen has started for a result since the last look, apart from its own rebuild. */
    private static List<Intent> startedForResult(PostFeedActivity post) {
        List<Intent> started = new ArrayList<>();
        // Each getNextStartedActivityForResult call removes one entry from the queue, so the loop
        // drains every start since the last look. A second call right after returns an empty list.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(post).getNextStartedActivityForResult()) != null; ) {
            // Starts whose component is PostFeedActivity itself are dropped. Intents with no
            // component, such as implicit gallery or camera intents, are kept.
            if (next.intent.getComponent() == null || !PostFeedActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started.add(next.intent);
            }
        }
        return started;
    }

    @Test
    public void textPostGoesToTheChosenTeam() throws Exception {
        PostFeedActivity post = openPostScreen(R.id.selectPostTypeOnlyTextButton).get();
        FeedActivity feed = controller.get();
        // Waits for the fragment tagged with PostFeedFragment's class name before typing, since
        // the view may not exist until it is attached.
        AppSession.await("the post form", () -> post.getSupportFragmentManager().findFragmentByTag(PostFeedFragment.class.getName()) != null);
        ((EditText) post.findViewById(R.id.postDescription)).setText("Fox tracks by the lake");
        // clickMenuItem reports whether the post screen handled the menu item, so false fails the
        // test here.
        assertTrue(shadowOf(post).clickMenuItem(R.id.postFeedAction));

        // Waits for both the spinner view and its All followers entry, because the receivers step
        // appears only after the post action.
        AppSession.await("the receivers", () -> post.findViewById(R.id.team_spinner) != null
                && AppSession.findText(post.findViewById(R.id.team_spinner), "All followers") != null);
        Spinner teams = post.findViewById(R.id.team_spinner);
        // All followers, the teams by name, no one.
        assertEquals(4, teams.getCount());
        // Positions 1 and 2 hold the two teams in name order, with North Ridge Hunters at 2.
        // Selecting 2 therefore sends the post to that team only.
        assertEquals("Lake Valley Team", teams.getItemAtPosition(1));
        assertEquals("North Ridge Hunters", teams.getItemAtPosition(2));
        teams.setSelection(2);
        post.findViewById(R.id.send_button).performClick();

        // isFinishing turns true once sending has completed and the screen closes itself.
        AppSession.await("the post sent and the screen closed", post::isFinishing);
        // Reads the first stored feed entry, which relies on this post being the only one in the
        // store.
        JsonObject stored = FeedFragmentTest.stored(session, "feeds").values().iterator().next();
        assertEquals("Fox tracks by the lake", stored.get("description").getAsString());
        assertEquals(1L, stored.get("teamId").getAsLong());
        // Choosing a single team instead of All followers must leave availableForFollowers false.
        // The teamId of 1 is the North Ridge Hunters team picked at position 2.
        assertFalse(stored.get("availableForFollowers").getAsBoolean());
        // Back on the feed, the new post shows without a manual refresh.
        controller.resume();
        // The feed is read through FeedFragmentTest.newsFeed, and the check polls until the text
        // appears after resume.
        AppSession.await("the new post in the feed", () -> AppSession.findText(FeedFragmentTest.newsFeed(feed).getView(), "Fox tracks by the lake") != null);
    }

    @Test
    public void croppedPhotoStaysWhenTheScreenTurns() throws Exception {
        ActivityController<PostFeedActivity> postController = openPostScreen(R.id.selectPostTypeGalleryButton);
        PostFeedActivity post = postController.get();

        // The gallery hands back a photo, and the crop screen writes its cut-out where it is told.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // A real 40 by 30 JPEG is written, so the Uri returned as the gallery result points at a
        // readable image file.
        File photo = File.createTempFile("photo", ".jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop request carries its target Uri in the output extra. The test copies the photo
        // there to play the crop screen, then returns the same Uri.
        Intent crop = shadowOf(post).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra("output");
        java.nio.file.Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(post).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", cropped));

        // The phone turns: the screen is built again and still has its cropped photo.
        postController.recreate();
        // The cropped file must still exist after the rebuild.
        assertTrue(new File(cropped.getPath()).exists());
        // Only starts made after the rebuild are checked. Any gallery pick (ACTION_GET_CONTENT)
        // among them would mean the screen lost its photo and asked again.
        for (Intent started : startedForResult(postController.get())) {
            assertNotEquals("the gallery doesn't open again", Intent.ACTION_GET_CONTENT, started.getAction());
        }
    }

    @Test
    public void photoTakenWhileTheScreenWasRebuiltGoesOnToTheCrop() throws Exception {
        // Registers a made-up camera activity for ACTION_IMAGE_CAPTURE in Robolectric's package
        // manager, so a handler resolves for the capture intent when the camera button is tapped.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        shadowOf(EasyhuntApp.appContext.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<PostFeedActivity> postController = openPostScreen(R.id.selectPostTypeCameraButton);
        Intent takePhoto = shadowOf(postController.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto.getAction());

        // The phone turns in the camera app, so the post screen is built again before the photo comes back.
        postController.recreate();
        // The camera result carries no data. The photo's location is the EXTRA_OUTPUT that the
        // screen put on the capture intent before it was rebuilt.
        shadowOf(postController.get()).receiveResult(takePhoto, Activity.RESULT_OK, new Intent());
        // get(0) requires the crop to be the first for-result start after the rebuild, apart from
        // the rebuild itself.
        Intent crop = startedForResult(postController.get()).get(0);
        assertEquals("the photo goes to the crop", CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Uri photo = takePhoto.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the last path segment is compared, so the file names must match even if the two
        // Uris differ in the rest of their form.
        assertEquals("the photo that was taken", photo.getLastPathSegment(), crop.getData().getLastPathSegment());
    }

    @Test
    public void textPostFormStaysWhenTheScreenTurns() throws Exception {
        ActivityController<PostFeedActivity> postController = openPostScreen(R.id.selectPostTypeOnlyTextButton);
        // The form must be attached before the rebuild, or the test would not show that it
        // survives one.
        AppSession.await("the post form", () -> postController.get().getSupportFragmentManager().findFragmentByTag(PostFeedFragment.class.getName()) != null);
        postController.recreate();
        // postController.get() returns the rebuilt activity, so the description field is looked up
        // on the new instance.
        AppSession.await("the post form again", () -> postController.get().findViewById(R.id.postDescription) != null);
    }
}
