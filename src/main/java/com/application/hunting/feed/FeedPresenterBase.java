package com.application.hunting.feed;

import android.text.TextUtils;

import api.callback.EasyhuntRepository;
import api.callback.FeedCommentCallback;
import api.callback.FeedCommentSaveCallback;

import app.calendar.requests.CalendarEventFeedIds;
import app.calendar.requests.CalendarEventIdHolder;
import app.calendar.requests.CalendarEventRequest;

import com.application.hunting.R;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHCalendarEvent;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import feed.CommentEdit;
import feed.Feed;

import app.feed.holder.FeedEntryHeaderHolder;
import app.feed.holder.FeedEntryHolder;
import app.feed.holder.FeedEntryIdRef;
import app.feed.holder.FeedEntryRef;
import app.feed.holder.FeedIdBox;
import app.feed.holder.FeedIdRef;
import feedevents.FeedReloadEvent;

import feedui.FeedEntryByCalendarEventCallback;
import app.feed.FeedPresenter;
import app.feed.FeedState;
import app.feed.FeedView;

import app.helpers.TeamUtils;

import java.util.ArrayList;
import java.util.List;

import progress.HideLoadingEvent;
import progress.LoadingDismissedEvent;

import reportevents.ViewReportAction;

import retrofit.client.Response;

import app.helpers.CollectionUtils;

/**
 * Base presenter for feed screens. It holds the loaded entries, the paging state and the pending
 * request callbacks. Subclasses choose the source of each page through fetchFeed and
 * fetchMoreFeed.
 */
public abstract class FeedPresenterBase extends LcaPresenterBase<FeedView> implements FeedPresenter {

    /**
     * keeps track of feed stream we want to consume
     */
    public FeedStream stream = FeedStream.POSTS;
    /**
     * whether more entries may be loaded after the last one
     */
    public boolean hasMoreEntries = false;

    /**
     * feed entries to display
     */
    public final ArrayList<FeedEntry> entries = new ArrayList<>();
    /**
     * callback object to use when new feed entries are to be loaded from server
     */
    public MoreFeedCallback moreLoadCallback;
    /**
     * callback object to use when feed of entries is to be loaded from server
     */
    public InitialFeedCallback initialLoadCallback;

    /**
     * Callback of the pending calendar event lookup. attachCalendarEvent cancels the previous one
     * before it creates a new one.
     */
    public EasyhuntRepository.CancelableCallback<EHCalendarEvent> calendarEventCallback;

    @Override
    public void onResume() {
        // presenter doesn't care
    }

    @Override
    public final void refresh() {
        // loadFeed will clear all entries
        // and will reload from scratch/top of association
        loadFeed(false);
    }

    @Override
    public void onStart() {
        registerToBus();
    }

    @Override
    public void onStop() {
        unregisterFromBus();
    }

    @Override
    public void onCreate() {
        loadFeed(true);
    }

    @Override
    public final void onPause() {
        // don't handle event
    }

    @Override
    public void releaseResources() {
        super.releaseResources();

        // Each callback stays null until its kind of request has been started once, so each needs
        // its own null check.
        if (initialLoadCallback != null) {
            initialLoadCallback.cancel();
        }
        if (moreLoadCallback != null) {
            moreLoadCallback.cancel();
        }
        if(calendarEventCallback != null) {
            calendarEventCallback.cancel();
        }
    }

    /**
     * fetches the first page of feed entries
     *
     * @param loadCallback receives the loaded entries
     */
    public abstract void fetchFeed(EasyhuntRepository.ResultCallback<List<FeedEntry>> loadCallback);

    /**
     * fetches feed entries following the given entry
     *
     * @param lastEntryId id of the last entry already loaded
     * @param loadCallback receives the loaded entries
     */
    public abstract void fetchMoreFeed(long lastEntryId, EasyhuntRepository.ResultCallback<List<FeedEntry>> loadCallback);

    /**
     * allow subclasses to react after the feed was loaded
     */
    public void onFeedLoaded() {
        // default does nothing
    }

    /**
     * loads posts (associated with team) from the server
     *
     * @param replaceAllEntries whether the view gets the entries for the first time
     */
    public final void loadFeed(boolean replaceAllEntries) {
        // cancel existing load behavior from previous load
        if (initialLoadCallback != null) {
            initialLoadCallback.cancel();
        }

        // Each load gets a new callback that carries replaceAllEntries, which later picks showFeed
        // or updateFeed.
        initialLoadCallback = new InitialFeedCallback(replaceAllEntries);

        onShowLoading();
        // Logged-out users get an empty first page through the success path. The list is cleared,
        // hasMoreEntries becomes false and the view is still rendered.
        if (isLoggedIn()) {
            fetchFeed(initialLoadCallback);
        } else {
            initialLoadCallback.onSuccess(new ArrayList<>());
        }
    }

    /**
     * called when more feed entries were loaded
     * with success from API - will update views to reflect new state of feeds
     */
    public final void renderFeedAfterMore() {
        renderFeed(false);
    }

    /**
     * hides the loading indicator and passes the current feed state to the view
     */
    private void renderFeed(boolean replaceAllEntries) {
        // With no view attached, nothing is rendered and the loading indicator is left alone. The
        // entries are already updated, so the next built state is current.
        if (isViewAttached()) {
            FeedState state = buildFeedState();

            hideLoading();

            // showFeed is used for the first load from onCreate. updateFeed is used for refresh,
            // paging and removals.
            if (replaceAllEntries) {
                view.showFeed(state);
            } else {
                view.updateFeed(state);
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean online) {
        //update ui according to the connection state
        if (isViewAttached()) {

            // Paging is allowed again on every connectivity change, even after an empty page had
            // turned it off.
            hasMoreEntries = true;
            view.updateConnectionState(buildFeedState());

            // if no previous entries and logged in
            if (isLoggedIn() && CollectionUtils.isEmpty(entries)) {
                // load initial entries
                loadFeed(false);
            }
        }
    }

    /**
     * state is used to populate new views
     */
    public FeedState buildFeedState() {
        FeedState state = new FeedState(entries);
        // hasMoreEntries is copied when the state is built, so a later change needs a new state.
        state.hasMoreEntries = hasMoreEntries;
        return state;
    }

    @Override
    public final void selectStream(FeedStream feedStream) {
        // Without an attached view the stream is left unchanged and the request is dropped.
        if (isViewAttached()) {
            stream = feedStream;
            view.showStream(feedStream);
        }
    }

    @Override
    public final FeedStream getStream() {
        return stream;
    }

    /**
     * should be used to get current user id
     *
     * @return id of current user
     */
    public long getCurrentUserId() {
        // This value is returned unless a subclass overrides the method. openUserProfile compares
        // creator ids against it.
        return -2L;
    }

    @Override
    public void onEventMainThread(MessageCounters.CountersChangedEvent event) {}

    @Override
    public final void openHuntingReport(Long huntingReportId) {
        if (huntingReportId != null) {
            eventBus.post(new ViewReportAction(huntingReportId));
        }
    }

    @Override
    public final void addComment(final long feedEntryId, String commentText) {
        // On success, CommentPostCallback hides this indicator after the entry has been
        // re-fetched.
        onShowLoading();
        EasyhuntRepository.ResultCallback<Feed> callback = new EasyhuntRepository.ResultCallback<Feed>() {
            @Override
            public final void onError(EHAPIError error) {
                showMessage(R.string.feed_add_comment_failed_message);
            }

            @Override
            public final void onSuccess(Feed comment) {
                if (isViewAttached()) {
                    // The view is told before the re-fetch. The re-fetched entry comes back as a
                    // FeedEntryHeaderHolder on the bus.
                    view.onCommentAdded(feedEntryId);
                }
                // reload the entry so that it shows the new comment
                apiService.fetchSingleFeedById(feedEntryId, new CommentPostCallback(FeedPresenterBase.this));
            }

            @Override
            public final boolean isCanceled() {
                // This callback never reports canceled, and releaseResources does not track it.
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        };
        Feed.FeedDraft request = new Feed.FeedDraft();
        request.text = commentText;
        request.feedId = feedEntryId;
        apiService.api.postComment(request, new FeedCommentCallback(apiService, callback));
    }

    @Override
    public final void postEntryAction(FeedEntry feedEntry) {
        eventBus.post(new FeedEntryHolder(feedEntry));
    }

    @Override
    public final void openEntryDetail(long feedEntryId) {
        if (isViewAttached()) {
            view.showEntryDetail(feedEntryId);
        }
    }

    @Override
    public final void openRelatedEntry(Long feedEntryId) {
        eventBus.post(new FeedIdRef(feedEntryId));
    }

    /**
     * updates Views from the hunting feed activity
     */
    @Override
    public void onEventMainThread(FeedEntryHeaderHolder headerHolder) {
        // Posted by the comment callbacks after an entry is re-fetched. refreshFeedEntryHeader
        // picks a whole-list update or a single-entry refresh.
        replaceEntry(headerHolder.feedEntry, headerHolder.refreshFeedEntryHeader);
    }

    /**
     * message sent when a feed entry was deleted
     */
    @Override
    public void onEventMainThread(FeedEntryIdRef feedEntryIdRef) {
        // deleteFeed posts this after the server accepts the deletion.
        removeEntry(feedEntryIdRef.feedEntryId);
    }

    @Override
    public void onEventMainThread(FeedReloadEvent event) {
        loadFeed(false);
    }

    @Override
    public void onEventMainThread(CalendarEventFeedIds calendarFeedEntryIds) {
        removeEntry(calendarFeedEntryIds.feedEntryId);
    }

    @Override
    public void onEventMainThread(CalendarEventIdHolder eventIdHolder) {
        // fetch feed entry of the calendar event from server
        if (TeamUtils.hasActiveTeam()) {
            // No lookup is made without an active team or with a null event id.
            Long calendarEventId = eventIdHolder.calendarEventId;
            if(calendarEventId != null) {
                apiService.api.fetchFeedEntryByCalendarEventId(
                        calendarEventId,
                        apiService.createCallback(new FeedEntryByCalendarEventCallback(this))
                );
            }
        }
    }

    @Override
    public void onEventMainThread(HideLoadingEvent event) {
        hideLoading();
    }

    @Override
    public void onEventMainThread(LoadingDismissedEvent event) {
        hideLoading();
    }

    /**
     * updates the feedentry with the provided one
     *
     * @param feedEntry entry to use while replacing existing entry
     * @param refreshFeedEntryHeader whether the whole feed is to be updated instead of the single entry
     */
    public final void replaceEntry(FeedEntry feedEntry, boolean refreshFeedEntryHeader) {
        // For a null entry nothing is replaced and the view is untouched.
        if (feedEntry == null) {
            return;
        }

        for (FeedEntry entry : entries) {
            if (entry.id == feedEntry.id) {
                // Copy the comment display state of the shown entry onto the incoming one so it
                // survives the replacement.
                feedEntry.shownCommentsCount = entry.shownCommentsCount;
                feedEntry.showAllComments = entry.showAllComments;
                // set is not a structural change, so it is allowed inside the for-each. Only the
                // first entry with this id is replaced.
                int entryIndex = entries.indexOf(entry);
                entries.set(entryIndex, feedEntry);
                break;
            }
        }

        // The view is refreshed even when no entry had this id.
        if (isViewAttached()) {
            if (refreshFeedEntryHeader) {
                view.updateFeed(buildFeedState());
            } else {
                view.refreshEntry(feedEntry.id);
            }
        }
    }

    public void removeEntry(long feedEntryId) {
        for (FeedEntry entry : entries) {
            if (entry.id == feedEntryId) {
                // Removing inside the for-each works only because of the break that follows.
                // Letting the loop continue would throw ConcurrentModificationException.
                entries.remove(entry);
                break;
            }
        }
        // The view is re-rendered even when nothing was removed.
        renderFeed(false);
    }

    @Override
    public final void flagEntry(FeedEntry feedEntry) {
        eventBus.post(new FeedEntryRef(feedEntry));
    }

    @Override
    public final void openComment(long feedEntryId, long commentId) {
        if (isViewAttached()) {
            view.showComment(feedEntryId, commentId);
        }
    }

    @Override
    public final void onShowLoading() {
        if (isViewAttached()) {
            // false is passed here, while loadMoreEntries passes true when it pages.
            view.showLoading(false);
        }
    }

    /**
     * adds new FeedEntries to list
     *
     * @param remoteItems new items in their correct order
     */
    public final void appendEntries(List<FeedEntry> remoteItems) {
        // A null page adds nothing and, like an empty page, ends paging.
        if (remoteItems != null) {
            entries.addAll(remoteItems);
        }
        // Any non-empty page keeps paging on, so the end is found by one extra request. For
        // example, pages of 20 then 20 then 0 items take three requests.
        hasMoreEntries = remoteItems != null && remoteItems.size() > 0;
    }

    @Override
    public final void loadMoreEntries() {
        if (!hasMoreEntries) {
            return;
        }

        int size = entries.size();
        // Paging is keyed by the id of the last loaded entry. An empty list gives -1.
        long feedEntryId = size > 0 ? entries.get(size - 1).id : -1;

        // No request starts for ids of 0 or below, including the empty-list -1.
        if (feedEntryId > 0) {
            // Only one paging request runs at a time, so the earlier one is cancelled.
            if (moreLoadCallback != null) {
                moreLoadCallback.cancel();
            }

            moreLoadCallback = new MoreFeedCallback();

            if (isViewAttached()) {
                view.showLoading(true);
            }

            if (isLoggedIn()) {
                fetchMoreFeed(feedEntryId, moreLoadCallback);
            } else {
                // As in loadFeed, the empty page ends paging and still renders.
                moreLoadCallback.onSuccess(new ArrayList<>());
            }
        }
    }

    @Override
    public final void openUserProfile(long feedEntryId) {
        FeedEntry feedEntry = null;
        for (FeedEntry entry : entries) {
            if (entry.id == feedEntryId) {
                feedEntry = entry;
                break;
            }
        }

        // An id that is not among the loaded entries is ignored.
        if (feedEntry == null) {
            return;
        }

        boolean ownProfile = feedEntry.creator.getId() == getCurrentUserId();
        // gallery image posted before the new galleries started
        boolean anonymousGallery = !TextUtils.isEmpty(feedEntry.galleryName) && feedEntry.created < FeedEntry.NEW_GALLERIES_START_DATE.getMillis() / 1000L;

        // created is compared in seconds, hence the /1000 on getMillis. For example,
        // 1,600,000,000,000 ms becomes 1,600,000,000 s. Only entries of other users that are not
        // old gallery posts open a profile.
        if (!ownProfile && !anonymousGallery) {
            eventBus.post(new FeedActivity.FeedProfileEvent(feedEntry.creator));
        }
    }

    /**
     * Handles the first page. The list is cleared before the page is appended, so a refresh
     * replaces the entries instead of extending them.
     */
    public final class InitialFeedCallback extends EasyhuntRepository.CancelableCallback<List<FeedEntry>> {

        public boolean replaceAllEntries;

        public InitialFeedCallback(boolean replaceAllEntries) {
            super();
            this.replaceAllEntries = replaceAllEntries;
        }

        @Override
        public final void onError(EHAPIError error) {
            // On error the current entries and hasMoreEntries stay as they were.
            showApiError(error, false);
        }

        @Override
        public final void onSuccess(final List<FeedEntry> remoteItems) {
            // clear existing association entries - since new data is to be used
            entries.clear();

            // update entries with new remote items
            appendEntries(remoteItems);

            // trigger rendering
            renderFeed(replaceAllEntries);

            // let subclasses react
            onFeedLoaded();
        }
    }

    /**
     * On error the entries and hasMoreEntries are unchanged, so the next loadMoreEntries asks
     * again with the same last id.
     */
    public final class MoreFeedCallback extends EasyhuntRepository.CancelableCallback<List<FeedEntry>> {

        @Override
        public final void onError(EHAPIError error) {
            showApiError(error, false);

            if (isViewAttached()) {
                view.onLoadMoreFailed();
            }
        }

        @Override
        public final void onSuccess(List<FeedEntry> remoteItems) {
            // append new entries to existing
            appendEntries(remoteItems);

            // trigger rendering after adding new entries to list
            renderFeedAfterMore();
        }
    }

    @Override
    public final void openEntryComments(FeedEntry feedEntry) {
        // feedEntry is dereferenced here, so it must not be null.
        eventBus.post(new FeedIdBox(feedEntry.id));
    }

    @Override
    public final void replyToComment(long feedEntryId, long commentId, String commentText) {
        if (isViewAttached()) {
            view.showReplyToComment(feedEntryId, commentId, commentText);
        }
    }

    @Override
    public final void attachCalendarEvent(final Long calendarEventId, final Long feedEntryId) {
        if(calendarEventCallback != null) {
            calendarEventCallback.cancel();
        }

        calendarEventCallback = new EasyhuntRepository.CancelableCallback<EHCalendarEvent>() {
            @Override
            public final void onError(EHAPIError error) {
                // The loading indicator is hidden on both outcomes. Only success posts a
                // CalendarEventRequest, which carries the feed entry id.
                hideLoading();
            }

            @Override
            public final void onSuccess(EHCalendarEvent eventModel) {
                hideLoading();

                eventBus.post(new CalendarEventRequest(eventModel, feedEntryId));
            }
        };

        // load calendar event from server
        onShowLoading();
        apiService.fetchCalendarEventById(calendarEventId, calendarEventCallback);
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }

    @Override
    public final void openReport(Long huntingReportId) {
        if (huntingReportId != null) {
            eventBus.post(new ViewReportAction(huntingReportId));
        }
    }

    @Override
    public final void deleteComment(final long feedEntryId, long commentId) {
        // Unlike add and update, no loading is shown here, yet CommentDeleteCallback still calls
        // hideLoading.
        EasyhuntRepository.ResultCallback<Response> callback = new EasyhuntRepository.ResultCallback<Response>() {
            @Override
            public final void onError(EHAPIError error) {
                showMessage(R.string.feed_delete_comment_failed_message);
            }

            @Override
            public final void onSuccess(Response response) {
                // reload the entry so that the deleted comment disappears
                apiService.fetchSingleFeedById(feedEntryId, new CommentDeleteCallback(FeedPresenterBase.this));
            }

            @Override
            public final boolean isCanceled() {
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        };
        apiService.api.deleteCommentWithId(commentId, apiService.createCallback(callback));
    }

    @Override
    public final void updateComment(final long feedEntryId, long commentId, String commentText) {
        // On success, CommentEditCallback hides this indicator after the entry has been
        // re-fetched.
        onShowLoading();
        EasyhuntRepository.ResultCallback<Feed> callback = new EasyhuntRepository.ResultCallback<Feed>() {
            @Override
            public final void onError(EHAPIError error) {
                showMessage(R.string.feed_update_comment_failed_message);
            }

            @Override
            public final void onSuccess(Feed comment) {
                if (isViewAttached()) {
                    view.onCommentUpdated();
                }
                // reload the entry so that it shows the edited comment
                apiService.fetchSingleFeedById(feedEntryId, new CommentEditCallback(FeedPresenterBase.this));
            }

            @Override
            public final boolean isCanceled() {
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        };
        CommentEdit commentEdit = new CommentEdit(commentId, commentText);
        apiService.api.updateComment(commentEdit, new FeedCommentSaveCallback(apiService, callback));
    }

    @Override
    public final void deleteFeed(final long feedEntryId) {
        EasyhuntRepository.ResultCallback<Response> callback = new EasyhuntRepository.ResultCallback<Response>() {
            @Override
            public final void onError(EHAPIError error) {
                showMessage(R.string.feed_delete_feed_failed_message);
            }

            @Override
            public final void onSuccess(Response response) {
                // The entry is removed from the list through the bus, where the FeedEntryIdRef
                // handler removes it and re-renders.
                eventBus.post(new FeedEntryIdRef(feedEntryId));
            }

            @Override
            public final boolean isCanceled() {
                return false;
            }

            @Override
            public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
        };
        apiService.api.deleteFeedWithId(feedEntryId, apiService.createCallback(callback));
    }
}
