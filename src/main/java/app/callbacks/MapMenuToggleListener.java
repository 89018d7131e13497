/*
 * Reacts to the floating map menu opening or closing. It swaps the button icon and schedules a
 * zoom-control visibility update after the jump animation duration. While the menu is open it
 * shows the chat button and labels and posts a runnable to run after 10 seconds, and closing the
 * menu removes that runnable.
 */
package app.callbacks;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.activities.MapActivity;
import com.github.clans.fab.FloatingActionMenu;

public final class MapMenuToggleListener implements FloatingActionMenu.OnMenuToggleListener {

    public final MapActivity activity;
    @Override
    public void onMenuToggle(boolean opened) {
        final int duration = activity.getResources().getInteger(R.integer.jump_to_down_animation_duration);

        activity.updateFabIcon(opened);
        activity.floatingMenu.postDelayed(new MapZoomVisibilityRunnable(activity, opened), duration);

        if (opened) {
            if (activity.floatingMenu != null && activity.floatingMenu.isOpened()) {
                activity.chatButton.setVisibility(View.VISIBLE);
            }

            activity.setLabelsVisibility(true);

            // The runnable is kept on the activity so the close branch can remove the same
            // instance. The delay of 10000 ms is 10 seconds.
            activity.menuCloseRunnable = new MapTrackingRunnable(activity, 0);
            activity.floatingMenu.postDelayed(activity.menuCloseRunnable, 10000L);
        } else {
            // Removing the pending runnable keeps it from firing after the menu has already
            // closed.
            if (activity.menuCloseRunnable != null) {
                activity.floatingMenu.removeCallbacks(activity.menuCloseRunnable);
            }
            activity.menuCloseRunnable = null;
        }

    }

    public MapMenuToggleListener(MapActivity activity) {
        this.activity = activity;
    }
}
