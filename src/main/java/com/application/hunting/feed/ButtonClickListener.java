/*
 * Forwards each click to FeedLikersFragment.onButtonClick, with ButterKnife's debouncing base
 * class suppressing rapid repeated clicks before doClick runs.
 */
package com.application.hunting.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonClickListener extends DebouncingOnClickListener {
  public final FeedLikersFragment fragment;

  public ButtonClickListener(final FeedLikersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void doClick(final View v) {
    this.fragment.onButtonClick(v);
  }
}
