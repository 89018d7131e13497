/*
 * Click handler that closes the post-feed screen.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.PostFeedActivity;

public final class PostFeedCloseListener implements View.OnClickListener {
    public final PostFeedActivity postFeedActivity;

    public PostFeedCloseListener(final PostFeedActivity postFeedActivity) {
        this.postFeedActivity = postFeedActivity;
    }

    @Override public final void onClick(final View v) {
        // finish() ends the activity; no result is set here first.
        postFeedActivity.finish();
    }
}
