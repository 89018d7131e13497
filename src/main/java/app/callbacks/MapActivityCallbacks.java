/*
 * Location-permission outcome handlers for the map screen. Every outcome first refreshes the
 * position-sending service's run state and, for premium users only, the hunting-mode menu item. A
 * grant then notifies the dialog manager and shows the start-hunting warning, a denial stops the
 * play-services helper, and a late grant marks the screen for refresh and refreshes the map.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.activities.MapActivity;
import com.application.hunting.timers.SendPositionToServerService;

import app.permission.LocationPermission;
import app.prefs.Prefs;

public final class MapActivityCallbacks extends LocationPermission {
    public final MapActivity mapActivity;

    public MapActivityCallbacks(final MapActivity mapActivity, final AppCompatActivity activity) {
        super(activity);
        this.mapActivity = mapActivity;
    }

    @Override public final void onGranted() {
        // The run state is refreshed before any UI change, in each of the three outcomes.
        SendPositionToServerService.refreshRunState();
        if (Prefs.isUserPremium()) {
            mapActivity.updateHuntingModeMenuItem();
        }
        mapActivity.dialogManager.onPermissionGranted();
        mapActivity.showStartHuntingWarning();
    }

    @Override public final void onDenied() {
        SendPositionToServerService.refreshRunState();
        if (Prefs.isUserPremium()) {
            mapActivity.updateHuntingModeMenuItem();
        }
        // A denial stops the play-services helper; nothing in this class starts it again.
        mapActivity.playServicesHelper.stop();
    }

    @Override public final void onGrantedLate() {
        SendPositionToServerService.refreshRunState();
        if (Prefs.isUserPremium()) {
            mapActivity.updateHuntingModeMenuItem();
        }
        // Both flags are set so the next onPostResume restores the dialog and may show the start
        // warning again.
        mapActivity.pendingResumeRefresh = true;
        mapActivity.startHuntingWarningShown = false;
        // refreshMapIfNeeded runs after both flags are set, so it sees the updated values.
        mapActivity.refreshMapIfNeeded();
    }
}
