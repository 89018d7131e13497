/*
 * Runnable that gives both zoom buttons on the map screen the same visibility.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.activities.MapActivity;

public final class MapZoomVisibilityRunnable implements Runnable {
    public final MapActivity mapActivity;
    public final boolean visible;

    public MapZoomVisibilityRunnable(final MapActivity mapActivity, final boolean zoomVisibility) {
        this.mapActivity = mapActivity;
        this.visible = zoomVisibility;
    }

    @Override public final void run() {
        // A true flag hides the buttons: true gives GONE and false gives VISIBLE, and both buttons
        // always get the same value.
        int visibility = visible ? View.GONE : View.VISIBLE;
        mapActivity.zoomInButton.setVisibility(visibility);
        mapActivity.zoomOutButton.setVisibility(visibility);
    }
}
