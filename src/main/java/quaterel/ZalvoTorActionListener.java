/*
 * Handles the edit and call actions of rows in the tracker list. A saved Garmin tracker that needs
 * no subscription opens a details screen, and any other Garmin tracker shows a not-implemented
 * snackbar. Other trackers open the fragment's own editor. Calls work only for non-Garmin trackers
 * that have a device number.
 */
package quaterel;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.zalvotor.ui.ZalvoTorViewHolder;

import com.application.hunting.R;
import com.application.hunting.map.etrackers.GarminTrackerDetailsFragment;
import com.application.hunting.network.model.etracks.ZalvoTor;
import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

import app.events2.EventPoster;

import java.util.Objects;

import json.JsonCodec;

public final class ZalvoTorActionListener
    implements ZalvoTorViewHolder.ZalvoTorActions<ZalvoTor> {
  public final ZalvoTorListFragment fragment;

  @Override public final void onEdit(final ZalvoTor zalvoTor) {
    if (zalvoTor.isGarminTracker()) {
      final var converter = new JsonCodec();
      // The saved and subscription checks, and the details screen, use the result of a JsonCodec
      // toJson and fromJson round trip of the tracker.
      final ZalvoTor tracker = converter.fromJson(converter.toJson(zalvoTor), zalvoTor.getClass());

      if (tracker.isSaved() && !tracker.isNeedSubscription()) {
        Objects.requireNonNull(this.fragment);
        EventPoster.postFragmentEvent(GarminTrackerDetailsFragment.newInstance(tracker));
      } else {
        final var fragment2 = this.fragment;
        final var NO_INDEX = ZalvoTorListFragment.NO_INDEX;
        fragment2.showSnackbar(
            fragment2.getString(R.string.text_not_implemented_yet), false);
      }
    } else {
      final var fragment3 = this.fragment;
      final var NO_INDEX2 = ZalvoTorListFragment.NO_INDEX;
      fragment3.openEditTracker(zalvoTor);
    }
  }

  @Override public final void onPhoneCall(final ZalvoTor zalvoTor) {
    if (!zalvoTor.isGarminTracker()) {
      final var deviceNumber = zalvoTor.getDeviceNumber();

      // A null or empty device number does nothing.
      if (!TextUtils.isEmpty(deviceNumber)) {
        var parts = Uri.fromParts("tel", deviceNumber, null);
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        final var intent = new Intent("android.intent.action.DIAL", parts);
        fragment.startActivity(intent);
      }
    }
  }

  public ZalvoTorActionListener(final ZalvoTorListFragment n2) {
    fragment = n2;
  }
}
