/*
 * Callback for a request that returns a feed user. On success it posts the user id, then a
 * FollowActionHolder that pairs the id with the returned user's following state; errors go to the
 * event bus as an ApiErrorHolder.
 */
package app.helpers;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.feed.holder.ApiErrorHolder;
import app.feed.holder.FollowActionHolder;
import app.feed.holder.UserIdHolder;

public final class FollowStateCallback implements EasyhuntRepository.ResultCallback<EHFeedUser> {
    public final long userId;

    public FollowStateCallback(long userId) {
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
        EasyhuntApp.eventBus.post(new UserIdHolder(userId));
        // The following state is read from the response object, so a null user on success would
        // fail here. The id comes from the constructor, not from the response.
        EasyhuntApp.eventBus.post(new FollowActionHolder(userId, object.getFollowingState()));
    }

    @Override
    public void onError(EHAPIError apiError) {
        EasyhuntApp.eventBus.post(new ApiErrorHolder(apiError));
    }
}
