/*
 * Runs the fragment's onClick when the send button is clicked, through ButterKnife's debouncing
 * listener, which ignores clicks that follow one another too quickly.
 */
package com.application.hunting.feed.post;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickListener extends DebouncingOnClickListener {
  public final PostReceiversFragment target;

  public ViewClickListener(PostReceiversFragment target) {
    super();

    this.target = target;
  }

  @Override
  public void doClick(View arg0) {
    target.onClick(arg0);
  }
}
