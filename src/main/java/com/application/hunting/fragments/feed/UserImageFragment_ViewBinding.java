/*
 * Wires UserImageFragment's image view for Butter Knife. It fills userImageView from the required
 * view and nulls it on unbind, which may run only once.
 */
package com.application.hunting.fragments.feed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.application.hunting.R;

import butterknife.internal.Utils;

/**
 * Bindings for UserImageFragment
 */
public class UserImageFragment_ViewBinding implements Unbinder {
  public UserImageFragment target;

  public UserImageFragment_ViewBinding(UserImageFragment target, View source) {
    this.target = target;

    // Throws if user_image_view is absent or is not an ImageView.
    target.userImageView = Utils.castView(Utils.findRequiredView(source, R.id.user_image_view, "field 'userImageView'"), R.id.user_image_view, "field 'userImageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    UserImageFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
  }
}
