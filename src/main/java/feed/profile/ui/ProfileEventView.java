/*
 * Extends FeedImagesView, redeclaring three of its main-thread event handlers, and adds isOwnFeed,
 * which UserFeedImagesFragment reads to choose its empty-state texts and layout.
 */
package feed.profile.ui;

import app.feed.FeedImagesView;
import app.feed.holder.FeedEntryIdRef;
import app.feed.holder.FeedPlaceholderF;
import app.feed.holder.FeedPostIdRef;

public interface ProfileEventView extends FeedImagesView
{
	@Override
	void onEventMainThread(final FeedEntryIdRef idRef);
	
	@Override
	void onEventMainThread(final FeedPostIdRef idRef);
	
	@Override
	void onEventMainThread(final FeedPlaceholderF idRef);
	
	boolean isOwnFeed();
}
