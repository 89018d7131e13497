/*
 * Keeps a paged list of identifiable entries and feeds it to a StreamView. A full load
 * (fetchEntries, refresh) replaces the list through InitialLoadCallback. loadMore asks for the
 * entries after the last held id and appends them through LoadMoreCallback. Subclasses only supply
 * the two loading methods. Both callbacks share entries and hasMore, and starting a request
 * cancels the pending one of the same kind; releaseResources, which LcaPresenterBase runs on
 * destroy, cancels both.
 */
package com.application.hunting.common.mvp.templates;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.network.error.EHAPIError;

import java.util.ArrayList;
import java.util.List;

import api.callback.EasyhuntRepository;

import stream.LoadResult;
import stream.StreamActions;
import model.Identifiable;
import stream.StreamView;

import app.helpers.CollectionUtils;

public abstract class StreamPresenter<E extends Identifiable> extends LcaPresenterBase<StreamView<E>> implements StreamActions<E> {

    public final ArrayList<E> entries = new ArrayList<>();
    public boolean hasMore = false;
    public StreamPresenter<E>.InitialLoadCallback initialLoadCallback;
    public StreamPresenter<E>.LoadMoreCallback loadMoreCallback;

    /**
     * Subclasses start the first-page load and report the result on callback, whose onSuccess
     * replaces the whole list.
     */
    public abstract void loadEntries(EasyhuntRepository.ResultCallback<List<E>> callback);

    /**
     * Subclasses fetch the page that follows the entry with id lastEntryId and report it on
     * callback, whose onSuccess appends.
     */
    public abstract void loadEntriesAfter(long lastEntryId, EasyhuntRepository.ResultCallback<List<E>> callback);

    public final void addEntries(List<E> newEntries) {
        if (newEntries != null) {
            entries.addAll(newEntries);
        }
        // A non-empty page means more may follow; an empty or null page ends paging until hasMore
        // is set again. Example: a 20-item page sets true, and a following 0-item page sets false,
        // so loadMore then does nothing.
        hasMore = newEntries != null && newEntries.size() > 0;
    }

    /**
     * Sends the whole accumulated list, not just the latest page, through onEntriesInitialized
     * when initialization is true and through onEntriesLoaded otherwise. With no view attached
     * nothing is shown, but entries still holds the data.
     */
    public final void showEntries(boolean initialization) {
        if (this.isViewAttached()) {
            LoadResult<E> result = new LoadResult<>(entries);
            result.hasMore = hasMore;
            hideLoading();
            if (initialization) {
                ((StreamView<E>) view).onEntriesInitialized(result);
            } else {
                ((StreamView<E>) view).onEntriesLoaded(result);
            }
        }
    }

    public final void fetchEntries(boolean initialization) {
        // Cancels any pending full load before storing a new callback that carries the
        // initialization flag, which later picks the view method that receives the result.
        if (initialLoadCallback != null) {
            initialLoadCallback.cancel();
        }
        initialLoadCallback = new StreamPresenter<E>.InitialLoadCallback(initialization);
        onShowLoading();
        loadEntries(initialLoadCallback);
    }


    /**
     * Removes only the first entry whose id equals entryId and does not notify the view. The break
     * is required: removing from an ArrayList inside a for-each loop would make the next iteration
     * throw ConcurrentModificationException.
     */
    public final void removeEntry(Long entryId) {
        for (E entry : entries) {
            if (entry.getId().equals(entryId)) {
                entries.remove(entry);
                break;
            }
        }
    }

    @Override
    public final void loadMore() {
        if (hasMore) {
            // The last held entry's id is the paging cursor, and an empty list gives -1. Example:
            // ids [9, 7, 5] give 5, so loadEntriesAfter(5, ...) runs.
            long entryId = entries.size() > 0 ? entries.get(entries.size() - 1).getId() : -1;
            // An id of 0 or below, including the -1 for an empty list, starts no request.
            if (entryId > 0) {
                if (loadMoreCallback != null) {
                    loadMoreCallback.cancel();
                }
                loadMoreCallback = new StreamPresenter<E>.LoadMoreCallback();
                if (this.isViewAttached()) {
                    // Passes true here, while onShowLoading passes false for full loads.
                    view.showLoading(true);
                }
                loadEntriesAfter(entryId, loadMoreCallback);
            }
        }
    }

    @Override
    public final void refresh() {
        fetchEntries(false);
    }

    @Override
    public final void onDestroy() {
        fetchEntries(true);
    }

    @Override
    public final void onShowLoading() {
        if (this.isViewAttached()) {
            view.showLoading(false);
        }
    }

    @Override
    public final void onNetworkChanged(boolean online) {
        if (this.isViewAttached()) {
            // Any connectivity change turns paging back on, whatever the value of online, so
            // loadMore can request again even after an empty page.
            hasMore = true;
            LoadResult<E> result = new LoadResult<>(entries);
            result.hasMore = true;
            view.onConnectionChanged(result);
            // Refetches only when isLoggedIn() is true and no entries are held; the result is
            // reported through onEntriesLoaded.
            if (isLoggedIn() && CollectionUtils.isEmpty(entries)) {
                fetchEntries(false);
            }
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        if (initialLoadCallback != null) {
            initialLoadCallback.cancel();
        }
        if (loadMoreCallback != null) {
            loadMoreCallback.cancel();
        }
    }


    public final class InitialLoadCallback extends EasyhuntRepository.CancelableCallback<List<E>> {
        public boolean clearError;

        public InitialLoadCallback(boolean initialization) {
            this.clearError = initialization;
        }

        @Override
        public final void onSuccess(List<E> newEntries) {
            // Clearing first makes a successful full load replace the list rather than add to it.
            entries.clear();
            addEntries(newEntries);
            showEntries(clearError);
        }

        @Override
        public final void onError(EHAPIError error) {
            showApiError(error, false);
        }
    }

    public final class LoadMoreCallback extends EasyhuntRepository.CancelableCallback<List<E>> {
        @Override
        public final void onSuccess(List<E> newEntries) {
            // Appends the page and keeps the earlier pages.
            addEntries(newEntries);
            showEntries(false);
        }

        @Override
        public final void onError(EHAPIError error) {
            showApiError(error, false);
        }
    }
}
