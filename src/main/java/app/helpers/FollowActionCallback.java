/*
 * Callback for a follow-type request. On success it posts the user id as a UserIdHolder and then
 * as an IdRef on the app event bus, in that order; failures are posted as an ApiErrorHolder. The
 * disposable is ignored and the callback never reports itself cancelled.
 */
package app.helpers;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.feed.holder.ApiErrorHolder;
import app.feed.holder.IdRef;
import app.feed.holder.UserIdHolder;
import retrofit.client.Response;

public final class FollowActionCallback implements EasyhuntRepository.ResultCallback<Response> {
    public final long userId;

    public FollowActionCallback(long userId) {
        this.userId = userId;
    }

    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onSuccess(Response object) {
        // Subscribers receive the UserIdHolder before the IdRef for the same user.
        EasyhuntApp.eventBus.post(new UserIdHolder(userId));
        EasyhuntApp.eventBus.post(new IdRef(userId));
    }

    @Override
    public void onError(EHAPIError apiError) {
        EasyhuntApp.eventBus.post(new ApiErrorHolder(apiError));
    }
}
