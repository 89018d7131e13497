/*
 * Binds TrackLengthsFragment's recycler view field and sends clicks on the root layout through a
 * TrackLengthsButtonClickListener. unbind clears both and may run only once.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class TrackLengthsFragment_ViewBinding implements Unbinder {
  public TrackLengthsFragment target;

  public View rootLayoutView;

  /**
   * The constructor throws if either id is absent or if the recycler view has another type.
   */
  public TrackLengthsFragment_ViewBinding(final TrackLengthsFragment target, View source) {
    this.target = target;

    View view;
    target.trackLengthsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.track_lengths_recycler_view, "field 'trackLengthsRecyclerView'"), R.id.track_lengths_recycler_view,"field 'trackLengthsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_track_lengths_root_layout, "method 'onButtonClick'");
    rootLayoutView = view;
    view.setOnClickListener(new TrackLengthsButtonClickListener(target));
  }

  @Override
  public final void unbind() {
    TrackLengthsFragment target = this.target;
    // target is set to null on the next line, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackLengthsRecyclerView = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
