package app.feed;

import app.mvp.MvpView;

import com.application.hunting.feed.FeedStream;

/**
 * The view a feed presenter drives. The feed screen implements the abstract callbacks; the
 * default methods are the names the presenters call, each handing over to the callback that does
 * the work.
 */
public interface FeedView extends MvpView {

    /**
     * Shows the data again, keeping the loaded rows (a profile or counter change).
     */
    void onFeedData(FeedData data);

    /**
     * Applies a change of the connection state: refresh gesture, empty view texts and paging.
     */
    void onFeedDataUpdated(FeedData data);

    /**
     * First rendering of the feed.
     */
    void onFeedDataReloaded(FeedData data);

    /**
     * Rendering after a refresh, a page of more entries or a removal.
     */
    void onMoreFeedData(FeedData data);

    /**
     * Redraws the rows of one entry.
     */
    void onEntryRemoved(long feedEntryId);

    /**
     * Ends the loading state after a page could not be loaded.
     */
    void onFeedRefresh();

    void onStreamSelected(FeedStream stream);

    /**
     * @param loading true while a further page loads, false for the first page
     */
    void setLoadingMore(boolean loading);

    /**
     * Drops the comment typed for an entry, once it has been posted.
     */
    void removeCommentDraft(long feedEntryId);

    void confirmDeleteFeedEntry(long feedEntryId);

    void onEditComment(long feedEntryId, long commentId, String commentText);

    /**
     * Closes the comment editor once the edited comment has been saved.
     */
    void onCommentEditClosed();

    void confirmDeleteComment(long feedEntryId, long commentId);

    void onLanguageChanged();

    void dismissLanguageDialog();

    void dismissSupportDialog();

    default void showFeed(FeedState state) {
        onFeedDataReloaded(state);
    }

    default void updateFeed(FeedState state) {
        onMoreFeedData(state);
    }

    default void updateConnectionState(FeedState state) {
        onFeedDataUpdated(state);
    }

    default void refreshEntry(long feedEntryId) {
        onEntryRemoved(feedEntryId);
    }

    default void showStream(FeedStream stream) {
        onStreamSelected(stream);
    }

    /**
     * @param loadingMore true while a further page loads, false for the first page
     */
    default void showLoading(boolean loadingMore) {
        setLoadingMore(loadingMore);
    }

    default void onLoadMoreFailed() {
        onFeedRefresh();
    }

    /**
     * Asks whether the entry shall be deleted.
     */
    default void showEntryDetail(long feedEntryId) {
        confirmDeleteFeedEntry(feedEntryId);
    }

    /**
     * Asks whether the comment shall be deleted.
     */
    default void showComment(long feedEntryId, long commentId) {
        confirmDeleteComment(feedEntryId, commentId);
    }

    /**
     * Opens the editor of a comment with its current text.
     */
    default void showReplyToComment(long feedEntryId, long commentId, String commentText) {
        onEditComment(feedEntryId, commentId, commentText);
    }

    default void onCommentAdded(long feedEntryId) {
        removeCommentDraft(feedEntryId);
    }

    default void onCommentUpdated() {
        onCommentEditClosed();
    }
}
