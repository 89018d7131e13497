/*
 * Debounced click handler for the header's action button. It drops rapid repeat clicks and passes
 * the rest to the fragment's shared onButtonClick.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ActionClickListener extends DebouncingOnClickListener {
  public final MenuFormHeaderFragment fragment;

  public ActionClickListener(MenuFormHeaderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonClick(view);
  }
}
