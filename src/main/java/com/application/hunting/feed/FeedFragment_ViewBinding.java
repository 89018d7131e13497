/*
 * Binds four views of a FeedFragment layout to the fragment's fields and clears them again. The
 * constructor looks up each id in the given root view, fails if a view is absent or of the wrong
 * type, and assigns the cast view. unbind nulls the same four fields and can succeed only once per
 * binding.
 */
package com.application.hunting.feed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.application.hunting.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import butterknife.internal.Utils;

public class FeedFragment_ViewBinding implements Unbinder {
  public FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, naming the field in the message; castView
    // throws when the found view is not a NestedScrollView.
    target.feedScrollView = Utils.castView(
        Utils.findRequiredView(source, R.id.feedScrollView,
            "field 'feedScrollView'"),
        R.id.feedScrollView, "field 'feedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.feedFragmentRecyclerView,
            "field 'recyclerView'"),
        R.id.feedFragmentRecyclerView, "field 'recyclerView'", UltimateRecyclerView.class);
    target.scrollToTopFAB = Utils.castView(
        Utils.findRequiredView(source, R.id.feedScrollToTopFAB,
            "field 'scrollToTopFAB'"),
        R.id.feedScrollToTopFAB, "field 'scrollToTopFAB'", FloatingActionButton.class);
    target.loadingMoreView = Utils.castView(
        Utils.findRequiredView(source, R.id.loadingMoreView,
            "field 'loadingMoreView'"),
        R.id.loadingMoreView, "field 'loadingMoreView'", RelativeLayout.class);
  }

  @Override public final void unbind() {
    FeedFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedScrollView = null;
    target.recyclerView = null;
    target.scrollToTopFAB = null;
    target.loadingMoreView = null;
  }
}
