package com.application.hunting.ui;

import android.view.View;

import c2.b_2;

/**
 * Forwards root layout clicks to the fragment's onButtonClick.
 */
public class BigImageClickListener extends b_2 {

   private final BigImageFragment target;

   public BigImageClickListener(BigImageFragment target) {
      this.target = target;
   }

   @Override
   public void a(View view) {
      this.target.onButtonClick(view);
   }

}
