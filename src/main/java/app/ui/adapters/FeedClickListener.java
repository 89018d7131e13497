/*
 * On click, posts to the app event bus a FeedProfileEvent carrying the creator of the feed entry
 * given at construction.
 */
package app.ui.adapters;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.FeedActivity;

import feed.Feed;

public final class FeedClickListener implements View.OnClickListener {

    private final Feed item;

    public FeedClickListener(Feed item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Feed feed = this.item;
        EasyhuntApp.eventBus.post(new FeedActivity.FeedProfileEvent(feed.creator));
    }
}
