/*
 * Background-location permission outcome handlers that start or stop hunting through MapActivity's
 * static methods.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.application.hunting.activities.MapActivity;

import app.permission.BackgroundLocationPermission;
import app.prefs.Prefs;

public final class MapNavigationCallbacks extends BackgroundLocationPermission {
    public MapNavigationCallbacks(final AppCompatActivity activity, final String title) {
        super(activity, title);
    }

    @Override public final void onGranted() {
        MapActivity.startHunting();
    }

    @Override public final void onDenied() {
        // A denial and a late grant both clear the first-request flag; an immediate grant leaves
        // it as it is.
        Prefs.clearFirstBgLocationPermRequest();
        // The flag is cleared before hunting stops.
        MapActivity.stopHunting();
    }

    @Override public final void onGrantedLate() {
        Prefs.clearFirstBgLocationPermRequest();
        MapActivity.startHunting();
    }
}
