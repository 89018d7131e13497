package app.feed;

import app.mvp.MvpView;

import com.application.hunting.feed.FeedStream;

/**
 * The view a feed presenter drives.
 */
public interface FeedView extends MvpView {

    /**
     * First rendering of the feed.
     */
    void showFeed(FeedState state);

    /**
     * Rendering after a refresh, a page of more entries or a removal.
     */
    void updateFeed(FeedState state);

    void updateConnectionState(FeedState state);

    void refreshEntry(long feedEntryId);

    void showStream(FeedStream stream);

    /**
     * @param loadingMore true while a further page loads, false for the first page
     */
    void showLoading(boolean loadingMore);

    void onLoadMoreFailed();

    void showEntryDetail(long feedEntryId);

    void showComment(long feedEntryId, long commentId);

    void showReplyToComment(long feedEntryId, long commentId, String commentText);

    void onCommentAdded(long feedEntryId);

    void onCommentUpdated();
}
