package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Routes root layout clicks through ClickListenerBase to MapIconsSizeFragment.onButtonClick.
 */
public final class MapIconsSizeRootClickListener extends ClickListenerBase {
  public final MapIconsSizeFragment target;

  public MapIconsSizeRootClickListener(MapIconsSizeFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
