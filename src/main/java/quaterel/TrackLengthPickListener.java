/*
 * Returns the picked track length to the fragment that opened the list, through that target's
 * onActivityResult.
 */
package quaterel;

import android.content.Intent;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.ui.map.menu_forms.TrackLengthsFragment;

import java.util.List;

public final class TrackLengthPickListener implements CheckableListAdapter.CheckableListener {
  public final TrackLengthsFragment fragment;
  public final List trackLengths;

  @Override public final void onItemPicked(final int n) {
    // The value is read before the target check, so an out-of-range index throws even when there
    // is no target.
    final Integer value = (Integer) trackLengths.get(n);

    if (this.fragment.getTargetFragment() != null) {
      final var intent = new Intent();
      intent.putExtra(TrackLengthsFragment.EXTRA_SELECTED_TRACK_LENGTH_KEY, value);
      final var targetFragment = this.fragment.getTargetFragment();
      final var requestCode = this.fragment.getTargetRequestCode();
      // -1 equals Activity.RESULT_OK. The target reads the Integer from
      // EXTRA_SELECTED_TRACK_LENGTH_KEY.
      targetFragment.onActivityResult(requestCode, -1, intent);
    }
  }

  @Override public final void onItemReselected(final int n) {
  }

  public TrackLengthPickListener(final TrackLengthsFragment n2, final List list) {
    fragment = n2;
    trackLengths = list;
  }
}
