/*
 * Binds BigImageFragment's image view and attaches a debouncing click listener to the root layout
 * that forwards clicks to onButtonClick. unbind clears both the field and the listener, and it
 * throws if it is called a second time.
 */
package com.application.hunting.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class BigImageFragment_ViewBinding implements Unbinder {

   public BigImageFragment target;

   /**
    * Kept only so that unbind can remove the root layout's listener, since the fragment has no
    * field for this view.
    */
   public View rootLayoutView;

   public BigImageFragment_ViewBinding(final BigImageFragment target, View source) {
      this.target = target;

      target.imageView = Utils.castView(
            Utils.findRequiredView(source, R.id.big_image_view, "field 'imageView'")
            , R.id.big_image_view, "field 'imageView'", ImageView.class);
      View view = Utils.findRequiredView(source, R.id.fragment_big_image_root_layout, "method 'onButtonClick'");
      this.rootLayoutView = view;
      view.setOnClickListener(new BigImageClickListener(target));
   }

   @Override
   public void unbind() {
      BigImageFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.imageView = null;
      rootLayoutView.setOnClickListener(null);
      rootLayoutView = null;
   }

}
