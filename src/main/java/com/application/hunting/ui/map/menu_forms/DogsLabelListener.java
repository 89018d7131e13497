/*
 * Wired by TracesFragment_ViewBinding to the dogsLabel view, it passes each debounced click to
 * TracesFragment.onClick along with the clicked view.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DogsLabelListener extends DebouncingOnClickListener {
  public final TracesFragment target;

  public DogsLabelListener(TracesFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
