/*
 * Keeps a reference to the fragment it was created for. MapIconsSizeFragment_ViewBinding installs
 * it on the root layout and removes it on unbind.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes root layout clicks through DebouncingOnClickListener to MapIconsSizeFragment.onButtonClick.
 */
public final class MapIconsSizeRootClickListener extends DebouncingOnClickListener {
  public final MapIconsSizeFragment target;

  public MapIconsSizeRootClickListener(MapIconsSizeFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
