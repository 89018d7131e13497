/*
 * Passes the feed item of a saved comment to the result callback. On failure it hands any
 * EHAPIError cause to that callback and then posts the error to the repository.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;

import feed.Feed;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class FeedCommentSaveCallback implements Callback<Feed> {
    public final EasyhuntRepository service;
    public final EasyhuntRepository.ResultCallback<Feed> callback;
    public FeedCommentSaveCallback(final EasyhuntRepository service, final EasyhuntRepository.ResultCallback<Feed> callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void success(Feed feedComment, Response s) {
        // Callers must pass a non-null callback, because this line and the failure path call it
        // without a null check.
        callback.onSuccess(feedComment);
    }

    @Override
    public final void failure(RetrofitError error) {
        String errorMsg = error.getMessage();

        if (error.getCause() instanceof EHAPIError) {
            callback.onError((EHAPIError) error.getCause());
        }

        service.postError(error);
    }
}
