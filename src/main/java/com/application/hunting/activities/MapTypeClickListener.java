/*
 * Forwards debounced clicks on the map-type view to the map activity's shared onButtonClick
 * handler, passing along the clicked view.
 */
package com.application.hunting.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MapTypeClickListener extends DebouncingOnClickListener {
  public final MapActivity target;

  public MapTypeClickListener(MapActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
