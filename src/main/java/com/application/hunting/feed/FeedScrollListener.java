package com.application.hunting.feed;

import androidx.core.widget.NestedScrollView;

/**
 * feed scroll listener for feed fragment
 */
public final class FeedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final FeedFragment fragment;

    public FeedScrollListener(final FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // load more entries once the bottom is reached
        if(v.getChildAt(0).getBottom() == (v.getHeight() + v.getScrollY())) {
            // The check uses exact equality, so this fires only when scrolled fully to the bottom.
            // loadMoreEntries ignores the call while hasMoreEntries is false.
            fragment.presenter.loadMoreEntries();
        }
    }
}
