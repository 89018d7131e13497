package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import binding.ClickListenerBase;

/**
 * Routes root layout clicks through ClickListenerBase to LanguageFragment.onButtonClick.
 */
public final class LanguageRootClickListener extends ClickListenerBase {
  public final LanguageFragment target;

  public LanguageRootClickListener(LanguageFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
