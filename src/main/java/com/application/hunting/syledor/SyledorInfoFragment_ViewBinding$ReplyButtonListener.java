package com.application.hunting.syledor;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Forwards reply-button clicks to onButtonClick, which switches on the view id.
 */
public final class SyledorInfoFragment_ViewBinding$ReplyButtonListener extends ClickListenerBase {

  public final SyledorInfoFragment fragment;

  public SyledorInfoFragment_ViewBinding$ReplyButtonListener(SyledorInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onButtonClick(view);
  }
}
