/*
 * Wired by TracesFragment_ViewBinding to dogHandlersToggleButton, it passes every checked-state
 * change, without debouncing, to TracesFragment.onCompoundButtonChecked with the button and its
 * new state.
 */
package com.application.hunting.ui.map.menu_forms;

import android.widget.CompoundButton;

public final class DogHandlersToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final TracesFragment target;

  public DogHandlersToggleListener(TracesFragment target) {
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    target.onCompoundButtonChecked(buttonView, isChecked);
  }
}
