/*
 * Tracks activity screen views through ResourceProvider and keeps one shared tracker along with a
 * reference to the current activity.
 */
package app.tracking;

import android.app.Activity;
import android.view.View;

import resources.ResourceProvider;

/**
 * The class {@link ActivityTracker} tracks screen views of activities.
 */
public final class ActivityTracker extends ScreenTracker<Activity> {

    public static ActivityTracker instance;

    /**
     * The activity started last, set by AppLifecycleTracker.
     */
    public Activity currentActivity;

    public final void setCurrentActivity(final Activity activity) {
        currentActivity = activity;
    }

    /**
     * Lazily creates the shared tracker; it is synchronized so that concurrent first calls through
     * this method create a single instance.
     */
    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }

        return instance;
    }

    @Override
    public void trackView(final Activity activity) {
        final ResourceProvider resourceProvider = ResourceProvider.getInstance();

        // Logs only when tracking is on, an activity is given and its class is not excluded; the
        // view it logs is the window's root view.
        if (resourceProvider.isTrackingEnabled() && activity != null && !ResourceProvider.excludedScreens.contains(activity.getClass())) {
            final View rootView = activity.getWindow().getDecorView().getRootView();
            resourceProvider.logScreenView(rootView);
        }
    }
}
