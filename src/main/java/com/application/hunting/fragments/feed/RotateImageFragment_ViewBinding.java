/*
 * Wires RotateImageFragment's two view fields for Butter Knife. The constructor looks up both
 * required views, casts them and stores them in the target, and unbind nulls those fields and
 * drops the target, so unbinding works once.
 */
package com.application.hunting.fragments.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.application.hunting.R;

import butterknife.internal.Utils;

/**
 * Bindings for RotateImageFragment
 */
public class RotateImageFragment_ViewBinding implements Unbinder {
  public RotateImageFragment target;

  public RotateImageFragment_ViewBinding(RotateImageFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not the expected class. The quoted field name appears in those messages.
    target.rotateImageView = Utils.castView(Utils.findRequiredView(source, R.id.rotateImageView, "field 'rotateImageView'"), R.id.rotateImageView, "field 'rotateImageView'", ImageView.class);
    target.rotateTextView = Utils.castView(Utils.findRequiredView(source, R.id.rotateTextView, "field 'rotateTextView'"), R.id.rotateTextView, "field 'rotateTextView'", TextView.class);
  }

  @Override
  public final void unbind() {
    RotateImageFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotateImageView = null;
    target.rotateTextView = null;
  }
}
