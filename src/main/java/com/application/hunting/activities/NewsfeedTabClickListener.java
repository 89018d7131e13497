/*
 * Switches the feed pager to the Newsfeed tab when clicked, after first closing the post type
 * menu.
 */
package com.application.hunting.activities;

import android.view.View;

public final class NewsfeedTabClickListener implements View.OnClickListener {
    public final FeedActivity feedActivity;

    public NewsfeedTabClickListener(FeedActivity feedActivity) {
        this.feedActivity = feedActivity;
    }

    @Override
    public final void onClick(View clicked) {
        FeedActivity f = feedActivity;

        f.hidePostTypeMenu();
        // The ordinal must match the pager page index for this tab; passing false jumps to the
        // page without animating.
        feedActivity.binding.feedActivityViewPager.setCurrentItem(FeedActivity.FeedNavigationTabs.NEWSFEED.ordinal(), false);
    }
}
