/*
 * Wired by TracesFragment_ViewBinding to the shootersInfo view, it passes each debounced click to
 * TracesFragment.onClick along with that view.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShootersInfoListener extends DebouncingOnClickListener {
  public final TracesFragment target;

  public ShootersInfoListener(TracesFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClick(view);
  }
}
