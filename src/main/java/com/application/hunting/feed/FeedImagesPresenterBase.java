/*
 * Shared presenter behaviour for photo feeds. It listens on the event bus only between onStart and
 * onStop, turns an item click into a FeedPostIdHolder event, and reacts to bus events either by
 * removing one entry and showing the list again or by fetching the entries anew.
 */
package com.application.hunting.feed;

import com.application.hunting.common.mvp.templates.StreamPresenter;

import app.feed.holder.FeedEntryIdRef;
import app.feed.holder.FeedPostIdHolder;
import app.feed.holder.FeedPostIdRef;
import app.feed.holder.FeedPlaceholderF;
import app.feed.FeedImagesView;
import feed.PhotoItem;

/**
 * Base presenter for feed images.
 */
public abstract class FeedImagesPresenterBase extends StreamPresenter<PhotoItem>
    implements FeedImagesView {

  @Override public final void onStart() {
    registerToBus();
    startLifecycle();
  }

  @Override public final void onItemClick(long feedEntryId) {
    eventBus.post(new FeedPostIdHolder(feedEntryId));
  }

  @Override public final void onStop() {
    unregisterFromBus();
    stopLifecycle();
  }

  @Override public void onEventMainThread(FeedEntryIdRef event) {
    removeEntry(event.feedEntryId);
    showEntries(false);
  }

  @Override public void onEventMainThread(FeedPlaceholderF event) {
    fetchEntries(false);
  }

  @Override public void onEventMainThread(FeedPostIdRef event) {
    removeEntry(event.feedPostId);
    showEntries(false);
  }
}
