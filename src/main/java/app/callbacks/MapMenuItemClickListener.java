/*
 * Starts placing a new map object when a menu choice is picked. It stores the chosen item id on
 * the map activity and opens a location-setting dialog at the given point.
 */
package app.callbacks;

import android.view.MenuItem;

import com.application.hunting.R;
import com.application.hunting.activities.MapActivity;
import com.application.hunting.events.map.MapEvent;
import com.application.hunting.utils.ui.DialogUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import mapforms.SetLocationFragment;
import app.zalvotor.ui.MenuChoiceAdapter;

public final class MapMenuItemClickListener implements MenuChoiceAdapter.MenuItemClickListener {

    public final MapActivity activity;
    public final LatLng location;

    @Override
    public void onMenuItemClick(final MenuItem item) {
        // Stored before the dialog is built because the offline flag below reads it back.
        activity.newMapObjectMenuItemId = item.getItemId();

        SetLocationFragment dialog = new SetLocationFragment();
        // A null location falls back to a LatLng made with its no-argument constructor.
        dialog.setMapObjectInfo(null, null, location != null ? location : new LatLng(), null);
        dialog.getSafeArguments().putString("ACTION_DONE_TEXT_ARG", activity.getString(R.string.continue_button));
        // Only the game item disables the done action while offline.
        dialog.getSafeArguments().putBoolean("ACTION_DONE_DISABLED_OFFLINE_ARG", activity.newMapObjectMenuItemId == R.id.menu_map_game);
        // The dialog gets the NewMapObjectMoved event class to use when the object is moved.
        dialog.getSafeArguments().putSerializable("OBJECT_MOVED_EVENT_CLASS_ARG", MapEvent.NewMapObjectMoved.class);
        DialogUtils.showDialogFragment(activity.getSupportFragmentManager(), dialog, MapActivity.newMapObjectDialogTag);
    }

    public MapMenuItemClickListener(final MapActivity activity, final LatLng location) {
        this.activity = activity;
        this.location = location;
    }
}
