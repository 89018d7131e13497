/*
 * Click handler that hides the post-type menu and opens the post screen with 997 as the second
 * argument.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.FeedActivity;

public final class FeedFirstActionListener implements View.OnClickListener {

    public final FeedActivity feedActivity;

    public FeedFirstActionListener(final FeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override public final void onClick(final View view) {
        // The menu is hidden before the new screen starts.
        feedActivity.hidePostTypeMenu();
        FeedActivity.startPostFeedActivity(feedActivity, 997);
    }
}
