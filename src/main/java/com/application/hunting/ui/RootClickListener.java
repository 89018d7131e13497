/*
 * Debounced click handler for the header's root layout. It passes each accepted click to
 * onButtonClick, which takes no action for this id.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {
  public final MenuFormHeaderFragment fragment;

  public RootClickListener(MenuFormHeaderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonClick(view);
  }
}
