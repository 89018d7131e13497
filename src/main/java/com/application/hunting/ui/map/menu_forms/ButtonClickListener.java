/*
 * Butterknife's debouncing base class calls doClick, which hands the clicked view unchanged to the
 * RoleFragment this listener was built with.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ButtonClickListener extends DebouncingOnClickListener {
   public final RoleFragment fragment;

   public ButtonClickListener(RoleFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(View view) {
      this.fragment.onButtonClick(view);
   }
}
