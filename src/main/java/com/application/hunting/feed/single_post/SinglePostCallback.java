/*
 * Adapts a single-entry fetch to the list-based result callback: a successful response is cast to
 * one FeedEntry and passed on as a one-element list, and errors are forwarded unchanged.
 */
package com.application.hunting.feed.single_post;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import java.util.Collections;

import api.callback.EasyhuntRepository;

public final class SinglePostCallback extends EasyhuntRepository.CancelableCallback {
    public final EasyhuntRepository.ResultCallback cb;

    public SinglePostCallback(EasyhuntRepository.ResultCallback cb) {
        this.cb = cb;
    }

    @Override
    public final void onSuccess(Object data) {
        FeedEntry feedEntry = (FeedEntry) data;

        // Delivers nothing if the wrapped callback is null or already canceled, so the result of a
        // canceled request is dropped.
        if (cb != null && !cb.isCanceled()) {
            cb.onSuccess(Collections.singletonList(feedEntry));
        }
    }

    @Override
    public final void onError(EHAPIError error) {
        if (cb != null && !cb.isCanceled()) {
            cb.onError(error);
        }
    }
}
