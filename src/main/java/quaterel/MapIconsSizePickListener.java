/*
 * Returns the picked map icon scale to the fragment that opened the size list, through that
 * target's onActivityResult.
 */
package quaterel;

import android.content.Intent;

import app.zalvotor.ui.CheckableListAdapter;

import com.application.hunting.ui.map.menu_forms.MapIconsSizeFragment;

import java.io.Serializable;
import java.util.List;

public final class MapIconsSizePickListener implements CheckableListAdapter.CheckableListener {
  public final MapIconsSizeFragment fragment;
  public final List scaleValues;

  @Override public final void onItemPicked(final int n) {
    // Without a target fragment, the pick is dropped. The -1 result code equals
    // Activity.RESULT_OK. The extra is the scaleValues entry at the picked index, so that entry
    // must be Serializable.
    if (this.fragment.getTargetFragment() != null) {
      final var intent = new Intent();
      intent.putExtra(MapIconsSizeFragment.EXTRA_SELECTED_SCALE_KEY, (Serializable) this.scaleValues.get(n));
      final var targetFragment = this.fragment.getTargetFragment();
      final var requestCode = this.fragment.getTargetRequestCode();
      targetFragment.onActivityResult(requestCode, -1, intent);
    }
  }

  @Override public final void onItemReselected(final int n) {
  }

  public MapIconsSizePickListener(final MapIconsSizeFragment d, final List c) {
    this.fragment = d;
    this.scaleValues = c;
  }
}
