/*
 * Supplies the shared feed presenter with exactly one post. The post is fetched by id through the
 * API service and turned into a one-entry list by SinglePostCallback. The resulting feed state
 * reports no further entries, and paging is rejected. Removing an entry is not handled here; it is
 * announced on the event bus as a post id reference.
 */
package com.application.hunting.feed.single_post;

import com.application.hunting.feed.FeedPresenterBase;
import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

import api.callback.EasyhuntRepository;
import app.post.FeedPresenterWrapper;
import app.feed.holder.FeedPostIdRef;
import app.feed.FeedState;

public class SinglePostFeedPresenter extends FeedPresenterBase implements FeedPresenterWrapper {

    public long feedPostId;

    /**
     * Takes a boxed Long so that a missing id fails at once with IllegalArgumentException, rather
     * than with a NullPointerException when it is unboxed.
     */
    public SinglePostFeedPresenter(Long feedPostId) {
        if (feedPostId == null) {
            throw new IllegalArgumentException("Argument 'feedPostId' cannot be null");
        }

        this.feedPostId = feedPostId;
    }

    @Override
    public final void fetchFeed(EasyhuntRepository.ResultCallback<List<FeedEntry>> cb) {
        apiService.fetchSingleFeedById(feedPostId, new SinglePostCallback(cb));
    }

    @Override
    public final FeedState buildFeedState() {
        FeedState feedState = super.buildFeedState();
        feedState.hasMoreEntries = false;
        return feedState;
    }

    @Override
    public final void removeEntry(long feedEntryId) {
        FeedPostIdRef feedPostIdRef = new FeedPostIdRef(feedEntryId);
        eventBus.post(feedPostIdRef);
    }

    // Single posts are never paged

    @Override
    public final void fetchMoreFeed(long lastFeedEntryId, EasyhuntRepository.ResultCallback<List<FeedEntry>> cb) {
        throw new IllegalStateException("This method should not be called for a single post.");
    }

    @Override
    public final long getFeedPostId() {
        return feedPostId;
    }
}
