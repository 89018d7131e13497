/*
 * Wired by TrackLengthsFragment_ViewBinding to the fragment_track_lengths_root_layout view, it
 * passes each debounced click to TrackLengthsFragment.onButtonClick along with the clicked view.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TrackLengthsButtonClickListener extends DebouncingOnClickListener {
  public final TrackLengthsFragment target;

  public TrackLengthsButtonClickListener(TrackLengthsFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onButtonClick(view);
  }
}
