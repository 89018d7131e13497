/*
 * Forwards debounced clicks on the add-object view to the map activity's shared onButtonClick
 * handler, passing along the clicked view.
 */
package com.application.hunting.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddObjectClickListener extends DebouncingOnClickListener {
  public final MapActivity target;

  public AddObjectClickListener(MapActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
