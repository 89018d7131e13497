/*
 * Feed presenter that loads the latest entries and keeps the unread feed message counter in step.
 * After a load it sets refreshRequested and asks the server to decrease the feed counter by the
 * local total. On later resumes it reloads only if the view is attached, the login manager reports
 * online, and that total is above zero.
 */
package com.application.hunting.feed;

import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

import feed.DecreaseCounterCallback;

import api.callback.EasyhuntRepository;

public class FeedPresenter extends FeedPresenterBase {
  public boolean refreshRequested = false;

  /**
   * Tells whether the server is reachable; onResume reloads only while it is.
   */
  public final EHLoginManager networkMonitor = EHLoginManager.getInstance();

  @Override public final void fetchFeed(EasyhuntRepository.ResultCallback<List<FeedEntry>> cb) {
    // fetchMoreFeed differs only in passing the last entry's id where this passes -1L.
    apiService.fetchLatestFeeds(-2L, -1L, cb);
  }

  @Override public final void fetchMoreFeed(long lastFeedEntryId,
      EasyhuntRepository.ResultCallback<List<FeedEntry>> cb) {
    apiService.fetchLatestFeeds(-2L, lastFeedEntryId, cb);
  }

  @Override public final void onFeedLoaded() {
    refreshRequested = true;
    int feedCount = MessageCounters.getInstance().getTotalCount();
    // Nothing is sent to the server when the total is zero or below.
    if (feedCount > 0) {
      apiService.decreaseMsgCounter(CloudMessageData.Category.FEED, feedCount,
          new DecreaseCounterCallback());
    }
  }

  @Override public final void onResume() {
    if (refreshRequested && isViewAttached() && networkMonitor.isOnline()) {
      int feedCount = MessageCounters.getInstance().getTotalCount();
      if (feedCount > 0) {
        loadFeed(false);
      }
    }
  }

  /**
   * Handle message counters changed event.
   */
  @Override public void onEventMainThread(MessageCounters.CountersChangedEvent event) {
    // do nothing
  }
}
