/*
 * Binds the likers recycler view and wires clicks on the fragment_feed_likers view to the
 * fragment's onButtonClick through a debouncing ButtonClickListener. That view is kept in
 * buttonView so unbind can remove the listener; unbind clears the field and the listener and
 * throws if called a second time.
 */
package com.application.hunting.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.application.hunting.R;

import butterknife.internal.Utils;

public class FeedLikersFragment_ViewBinding implements Unbinder {
  public FeedLikersFragment target;

  public View buttonView;

  public FeedLikersFragment_ViewBinding(final FeedLikersFragment target, View source) {
    this.target = target;

    target.readersRecyclerView = Utils.castView(
        Utils.findRequiredView(source, R.id.feed_likers_recycler_view,
            "field 'readersRecyclerView'"),
        R.id.feed_likers_recycler_view, "field 'readersRecyclerView'", RecyclerView.class);
    buttonView = Utils.findRequiredView(source, R.id.fragment_feed_likers,
        "method 'onButtonClick'");
    buttonView.setOnClickListener(new ButtonClickListener(target));
  }

  @Override public final void unbind() {
    FeedLikersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readersRecyclerView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
