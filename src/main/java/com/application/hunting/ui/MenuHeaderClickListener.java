/*
 * Debounced click listener that forwards a click on ActiveMenuFragment's header container to the
 * fragment's onButtonClick.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class MenuHeaderClickListener extends DebouncingOnClickListener {

   private final ActiveMenuFragment target;

   public MenuHeaderClickListener(ActiveMenuFragment target) {
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onButtonClick(view);
   }

}
