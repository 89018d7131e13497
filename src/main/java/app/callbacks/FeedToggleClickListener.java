/*
 * Click handler that toggles the feed's post-type menu from its current visibility.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.FeedActivity;

public final class FeedToggleClickListener implements View.OnClickListener {

    public final FeedActivity feedActivity;

    public FeedToggleClickListener(final FeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override public final void onClick(final View view) {
        // Only GONE counts as hidden, so a menu that is INVISIBLE gets hidden again rather than
        // shown.
        if (feedActivity.binding.selectPostTypeMenuLinearLayout.getVisibility() == View.GONE) {
            feedActivity.showPostTypeMenu();
        } else {
            feedActivity.hidePostTypeMenu();
        }
    }
}
