/*
 * Callback for a refresh of a feed user. It uses the same logic as FollowStateCallback: on success
 * it posts a UserIdHolder, then a FollowActionHolder carrying the following state from the
 * response; errors are posted as an ApiErrorHolder. It keeps no disposable and never reports
 * cancellation.
 */
package app.helpers;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.feed.holder.ApiErrorHolder;
import app.feed.holder.FollowActionHolder;
import app.feed.holder.UserIdHolder;

public final class FollowStateRefreshCallback implements EasyhuntRepository.ResultCallback<EHFeedUser> {
    public final long userId;

    public FollowStateRefreshCallback(long userId) {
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
    public void onSuccess(EHFeedUser object) {
        // The id is posted first, then the new following state, so listeners can match the state
        // to the user id.
        EasyhuntApp.eventBus.post(new UserIdHolder(userId));
        EasyhuntApp.eventBus.post(new FollowActionHolder(userId, object.getFollowingState()));
    }

    @Override
    public void onError(EHAPIError apiError) {
        EasyhuntApp.eventBus.post(new ApiErrorHolder(apiError));
    }
}
