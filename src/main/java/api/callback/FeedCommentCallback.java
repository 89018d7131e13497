/*
 * Forwards the feed item that a comment request returns to the optional result callback. On
 * failure that callback receives an EHAPIError cause, and every failure, whatever its cause, is
 * passed to the repository's postError.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import feed.Feed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class FeedCommentCallback implements Callback<Feed> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<Feed> callback;

    public FeedCommentCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback<Feed> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Feed feedComment, Response s) {
        if (callback != null) {
            callback.onSuccess(feedComment);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        String errorMsg = error.getMessage();

        // A missing callback or a non-API cause skips this branch, but the error still reaches
        // postError below.
        if (callback != null && error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }

        service.postError(error);
    }
}
