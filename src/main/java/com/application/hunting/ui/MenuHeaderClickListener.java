package com.application.hunting.ui;

import android.view.View;

import c2.b_2;

/**
 * Forwards header container clicks to the fragment's onButtonClick.
 */
public class MenuHeaderClickListener extends b_2 {

   private final ActiveMenuFragment target;

   public MenuHeaderClickListener(ActiveMenuFragment target) {
      this.target = target;
   }

   @Override
   public void a(View view) {
      this.target.onButtonClick(view);
   }

}
