/*
 * Binds the grid recycler view and the load-more view of a FeedImagesFragment, and clears both in
 * unbind, which throws if run twice. The recycler view is required and type-checked, while the
 * load-more view is looked up plainly and left null when the layout lacks it, which the fragment's
 * null checks allow for.
 */
package com.application.hunting.feed;

import android.view.View;

import butterknife.Unbinder;

import com.application.hunting.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import butterknife.internal.Utils;

public class FeedImagesFragment_ViewBinding implements Unbinder {
  public FeedImagesFragment target;

  public FeedImagesFragment_ViewBinding(FeedImagesFragment target, View source) {
    this.target = target;

    target.imagesRecyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.images_recycler_view,
            "field 'imagesRecyclerView'"),
        R.id.images_recycler_view, "field 'imagesRecyclerView'", UltimateRecyclerView.class);
    target.loadingMoreView = source.findViewById(R.id.loading_more_view);
  }

  @Override public final void unbind() {
    FeedImagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesRecyclerView = null;
    target.loadingMoreView = null;
  }
}
