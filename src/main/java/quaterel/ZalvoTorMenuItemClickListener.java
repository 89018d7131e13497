/*
 * Handles the two add items of the tracker list options menu. It returns true only for those ids,
 * so any other item is left unhandled.
 */
package quaterel;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.application.hunting.R;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

import app.events2.EventPoster;
import app.garmin.GarminDeviceDetailsFragment;

import java.util.Objects;

public final class ZalvoTorMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
  public final ZalvoTorListFragment fragment;

  @Override public final boolean onMenuItemClick(final MenuItem menuItem) {
    final var fragment = this.fragment;
    final var NO_INDEX = ZalvoTorListFragment.NO_INDEX;
    Objects.requireNonNull(fragment);
    var result = false;
    final var itemId = menuItem.getItemId();

    if (itemId == R.id.action_add_etrack) {
      result = true;
      final var loadedTracker = fragment.loadedTracker;

      // Adding a tracker opens the editor on an already loaded tracker when there is one.
      // Otherwise it calls loadTracker(true).
      if (loadedTracker != null) {
        fragment.openEditTracker(loadedTracker);
      } else {
        fragment.loadTracker(true);
      }
    } else if (itemId == R.id.action_add_garmin_handheld) {
      result = true;
      // A Garmin handheld is added by posting a fragment event that opens
      // GarminDeviceDetailsFragment with a null argument.
      EventPoster.postFragmentEvent(GarminDeviceDetailsFragment.newInstance(null));
    }

    // false tells PopupMenu the click was not consumed here.
    return result;
  }

  public ZalvoTorMenuItemClickListener(final ZalvoTorListFragment n2) {
    fragment = n2;
  }
}
