/*
 * Holds the fragment it was built for. LanguageFragment_ViewBinding sets it on the root layout and
 * clears it on unbind.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes root layout clicks through DebouncingOnClickListener to LanguageFragment.onButtonClick.
 */
public final class LanguageRootClickListener extends DebouncingOnClickListener {
  public final LanguageFragment target;

  public LanguageRootClickListener(LanguageFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onButtonClick(p0);
  }
}
