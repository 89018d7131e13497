/*
 * Runnable that scrolls the tracker list so a given Garmin device row comes into view, so the
 * scroll can run later.
 */
package quaterel;

import com.application.hunting.ui.map.menu_forms.ZalvoTorListFragment;

import app.helpers.ViewHelper;

public final class ScrollToPositionRunnable implements Runnable {
  public final ZalvoTorListFragment fragment;
  public final int position;
  public final int offset;

  @Override public final void run() {
    final var fragment = this.fragment;
    // The fragment's views are read when the runnable runs, so they must exist by then.
    ViewHelper.scrollToItem(position, fragment.scrollView,
        fragment.garminDevicesRecyclerView, offset);
  }

  public ScrollToPositionRunnable(final ZalvoTorListFragment n2, final int n3, final int n4) {
    fragment = n2;
    position = n3;
    offset = n4;
  }
}
