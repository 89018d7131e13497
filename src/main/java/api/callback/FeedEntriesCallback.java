package api.callback;

import com.application.hunting.network.model.feed.FeedEntry;

import java.util.List;

import retrofit.client.Response;

/**
 * Passes the fetched feed entry list on unchanged. A canceled request is dropped, and failures use
 * the inherited RequestCallback handling.
 */
public final class FeedEntriesCallback extends ApiClient.RequestCallback {
    public final ApiClient owner;

    @Override
    public final void success(Object obj, Response response) {
        List entries = (List) obj;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            ApiClient.ResultCallback<List<FeedEntry>> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(entries);
            }
        }
    }

    public FeedEntriesCallback(final ApiClient owner, ApiClient.ResultCallback resultCallback) {
        owner.super(resultCallback);
        this.owner = owner;
    }
}
