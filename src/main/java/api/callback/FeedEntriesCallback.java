/*
 * Passes a downloaded list of feed entries to the optional callback, unless the owner reports the
 * request as canceled. Nothing is stored, and failure handling is inherited from RequestCallback.
 */
package api.callback;

import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

import retrofit.client.Response;

public final class FeedEntriesCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;

    @Override
    public final void success(Object obj, Response response) {
        // The list is handed over as received, so an empty list still produces onSuccess.
        List entries = (List) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            EasyhuntRepository.ResultCallback<List<FeedEntry>> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(entries);
            }
        }
    }

    public FeedEntriesCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
