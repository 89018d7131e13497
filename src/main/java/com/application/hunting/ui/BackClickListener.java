/*
 * Debounced click handler for the header's back button. It forwards each accepted click to
 * onButtonClick, which picks the action by view id.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final MenuFormHeaderFragment fragment;

  public BackClickListener(MenuFormHeaderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonClick(view);
  }
}
