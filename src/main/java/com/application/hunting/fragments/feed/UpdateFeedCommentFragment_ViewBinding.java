/*
 * Wires UpdateFeedCommentFragment's comment input for Butter Knife. It sets feedUpdateCommentInput
 * from the required view and nulls it on unbind, which may run only once.
 */
package com.application.hunting.fragments.feed;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.application.hunting.R;

import butterknife.internal.Utils;

/**
 * Bindings for UpdateFeedCommentFragment
 */
public class UpdateFeedCommentFragment_ViewBinding implements Unbinder {
  public UpdateFeedCommentFragment target;

  public UpdateFeedCommentFragment_ViewBinding(UpdateFeedCommentFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not an EditText.
    target.feedUpdateCommentInput = Utils.castView(Utils.findRequiredView(source, R.id.feedUpdateCommentInput, "field 'feedUpdateCommentInput'"), R.id.feedUpdateCommentInput, "field 'feedUpdateCommentInput'", EditText.class);
  }

  @Override
  public final void unbind() {
    UpdateFeedCommentFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedUpdateCommentInput = null;
  }
}
