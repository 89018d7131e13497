/*
 * Debounced click listener that forwards a click on BigImageFragment's root layout to the
 * fragment's onButtonClick.
 */
package com.application.hunting.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class BigImageClickListener extends DebouncingOnClickListener {

   private final BigImageFragment target;

   public BigImageClickListener(BigImageFragment target) {
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onButtonClick(view);
   }

}
