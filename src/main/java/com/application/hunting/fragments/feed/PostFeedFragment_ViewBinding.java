/*
 * Binds the preview ImageView and description EditText from the given view into a
 * PostFeedFragment's fields, failing if either id is missing or has the wrong type. unbind nulls
 * both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.application.hunting.fragments.feed;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.application.hunting.R;

public class PostFeedFragment_ViewBinding implements Unbinder {
    public PostFeedFragment target;

    public PostFeedFragment_ViewBinding(PostFeedFragment target, View source) {
        this.target = target;
        target.postImagePreview = Utils.castView(Utils.findRequiredView(source, R.id.postImagePreview, "field 'postImagePreview'"), R.id.postImagePreview, "field 'postImagePreview'", ImageView.class);
        target.postDescription = Utils.castView(Utils.findRequiredView(source, R.id.postDescription, "field 'postDescription'"), R.id.postDescription, "field 'postDescription'", EditText.class);
    }

    @Override
    public final void unbind() {
        PostFeedFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.postImagePreview = null;
        target.postDescription = null;
    }
}
