package app.feed;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;

import app.helpers.KeyboardVisibilityDetector;

/**
 * Hides the feed activity's tab bar while the keyboard is open, so a comment being typed is not
 * covered, and shows it again when the keyboard closes.
 */
public final class FeedVisibilityListener implements KeyboardVisibilityDetector.KeyboardVisibilityListener {
    public final FeedActivity activity;

    public FeedVisibilityListener(FeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        setTabsVisible(false);
    }

    @Override
    public void onKeyboardHidden() {
        setTabsVisible(true);
    }

    public void setTabsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        View tabs = activity.findViewById(R.id.feedActivityTabs);
        if (tabs != null) {
            tabs.setVisibility(visibility);
        }
        View badges = activity.findViewById(R.id.feedActivityTabBadges);
        if (badges != null) {
            badges.setVisibility(visibility);
        }
    }
}
