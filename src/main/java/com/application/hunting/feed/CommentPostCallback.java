/*
 * Finishes posting a comment from FeedPresenterBase.addComment, receiving the feed entry fetched
 * again so the new comment shows; on success the entry goes onto the presenter's event bus.
 */
package com.application.hunting.feed;

import api.callback.EasyhuntRepository;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import app.feed.holder.FeedEntryHeaderHolder;

public final class CommentPostCallback implements EasyhuntRepository.ResultCallback<FeedEntry> {

    public final FeedPresenterBase presenter;

    public CommentPostCallback(FeedPresenterBase presenter) {
        this.presenter = presenter;
    }

    /**
     * A failed reload only hides the loading indicator, because by then the comment is already
     * posted and view.onCommentAdded has already run.
     */
    @Override
    public final void onError(EHAPIError error) {
        // ignore error
        presenter.hideLoading();
    }

    @Override
    public final void onSuccess(FeedEntry feedEntry) {
        presenter.hideLoading();
        presenter.eventBus.post(new FeedEntryHeaderHolder(feedEntry));
    }

    @Override
    public final boolean isCanceled() {
        return false;
    }

    @Override
    public final void setDisposable(io.reactivex.disposables.Disposable disposable) {}
}
