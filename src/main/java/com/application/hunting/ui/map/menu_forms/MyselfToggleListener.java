/*
 * Wired by TracesFragment_ViewBinding to myselfToggleButton, it passes every checked-state change,
 * without debouncing, to TracesFragment.onCompoundButtonChecked with the button and its state.
 */
package com.application.hunting.ui.map.menu_forms;

import android.widget.CompoundButton;

public final class MyselfToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final TracesFragment target;

  public MyselfToggleListener(TracesFragment target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    target.onCompoundButtonChecked(buttonView, isChecked);
  }
}
