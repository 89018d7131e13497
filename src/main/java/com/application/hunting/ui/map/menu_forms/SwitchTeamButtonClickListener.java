/*
 * Butterknife's debouncing base class calls doClick, which hands the clicked view unchanged to the
 * SwitchTeamFragment this listener was built with, for the root-layout click binding.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SwitchTeamButtonClickListener extends DebouncingOnClickListener {
   public final SwitchTeamFragment fragment;

   public SwitchTeamButtonClickListener(SwitchTeamFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      this.fragment.onButtonClick(view);
   }
}
