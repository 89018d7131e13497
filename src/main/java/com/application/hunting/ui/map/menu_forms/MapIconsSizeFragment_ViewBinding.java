/*
 * Binds MapIconsSizeFragment's recycler view, sends debounced root layout clicks to onButtonClick,
 * and loads the two scale resource arrays into the fragment. Unbind clears the view field and the
 * click listener, and throws on a second call.
 */
package com.application.hunting.ui.map.menu_forms;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class MapIconsSizeFragment_ViewBinding implements Unbinder {
  public MapIconsSizeFragment target;

  public View rootLayoutView;

  public MapIconsSizeFragment_ViewBinding(final MapIconsSizeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.map_icons_size_recycler_view, "field 'mapIconsSizeRecyclerView'");
    target.mapIconsSizeRecyclerView = Utils.findRequiredViewAsType(view, R.id.map_icons_size_recycler_view, "field 'mapIconsSizeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_map_icons_size_root_layout, "method 'onButtonClick'");
    rootLayoutView = view;
    view.setOnClickListener(new MapIconsSizeRootClickListener(target));
    // The arrays are read from the resources of the bound view's context; their lengths are
    // checked later in onViewCreated, not here.
    Resources res = source.getContext().getResources();
    target.markersScaleValueArray = res.obtainTypedArray(R.array.markers_scale_values);
    target.markersScaleStringArray = res.obtainTypedArray(R.array.markers_scale_strings);
  }

  @Override
  public void unbind() {
    MapIconsSizeFragment target = this.target;
    // Nulling target first means a repeated unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapIconsSizeRecyclerView = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
