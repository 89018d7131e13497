package app.map;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.tracking.ActivityTracker;

/**
 * A change of the back stack changes what the started activity shows, so its screen is tracked
 * again.
 */
public final class FragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {

    @Override
    public void onBackStackChanged() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        Activity activity = tracker.currentActivity;
        if (activity != null) {
            tracker.track(activity);
        }
    }
}
