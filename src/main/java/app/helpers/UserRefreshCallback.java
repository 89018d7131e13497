/*
 * Callback for a user refresh request. On success it posts only the user id as a UserIdHolder;
 * errors are posted as an ApiErrorHolder. It ignores the disposable and never reports
 * cancellation.
 */
package app.helpers;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.feed.holder.ApiErrorHolder;
import app.feed.holder.UserIdHolder;
import retrofit.client.Response;

public final class UserRefreshCallback implements EasyhuntRepository.ResultCallback<Response> {
    public final long userId;

    public UserRefreshCallback(long userId) {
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
        // The response body is not read. Listeners learn only which user id to refresh.
        EasyhuntApp.eventBus.post(new UserIdHolder(userId));
    }

    @Override
    public void onError(EHAPIError apiError) {
        EasyhuntApp.eventBus.post(new ApiErrorHolder(apiError));
    }
}
