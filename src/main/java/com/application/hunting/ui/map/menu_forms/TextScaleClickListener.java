package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards clicks on the text scale item to the fragment's shared onClick handler.
 */
public final class TextScaleClickListener
  extends ClickListenerBase
{
  public final MapSettingsFragment fragment;
  
  public TextScaleClickListener(MapSettingsFragment target)
  {
    fragment = target;
  }
  
  @Override
  public final void doClick(View view)
  {
    fragment.onClick(view);
  }
}
