/*
 * Finishes a comment edit started by FeedPresenterBase.updateComment, receiving the feed entry
 * fetched again after the server saved the new text.
 */
package com.application.hunting.feed;

import api.callback.EasyhuntRepository;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import app.feed.holder.FeedEntryHeaderHolder;

public final class CommentEditCallback implements EasyhuntRepository.ResultCallback<FeedEntry> {

    public final FeedPresenterBase presenter;

    public CommentEditCallback(FeedPresenterBase presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onError(EHAPIError error) {
        // Unlike the post and delete callbacks, a failed reload is passed to showApiError instead
        // of calling hideLoading directly.
        presenter.showApiError(error, false);
    }

    @Override
    public final void onSuccess(FeedEntry feedEntry) {
        presenter.hideLoading();
        // Posting the entry lets the presenter's FeedEntryHeaderHolder handler replace it in
        // entries and refresh the view.
        presenter.eventBus.post(new FeedEntryHeaderHolder(feedEntry));
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
}
