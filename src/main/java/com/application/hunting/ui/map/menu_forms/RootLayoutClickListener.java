/*
 * Passes clicks on the settings root layout to the fragment's shared onClick, after Butter Knife's
 * debouncing base class drops rapid repeat clicks.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootLayoutClickListener
  extends DebouncingOnClickListener
{
  public final MapSettingsFragment fragment;
  
  public RootLayoutClickListener(MapSettingsFragment target)
  {
    fragment = target;
  }
  
  @Override
  public final void doClick(View view)
  {
    fragment.onClick(view);
  }
}
