/*
 * Confirm-dialog handler that, on a positive answer, refreshes the feed screen and sends an
 * unfollow request for the stored profile.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dialogs.SimpleDialog;
import com.google.gson.JsonObject;

import api.callback.EasyhuntRepository;
import app.helpers.FollowStateRefreshCallback;

public final class UnfollowConfirmListener extends SimpleDialog.ConfirmListener {
    public final FeedActivity feedActivity;
    public final EHFeedUser profile;

    public UnfollowConfirmListener(final FeedActivity feedActivity, final EHFeedUser profile) {
        this.feedActivity = feedActivity;
        this.profile = profile;
    }

    @Override public final void onPositiveAnswer(final AlertDialog dialog) {
        // The feed refresh runs at once and does not wait for the unfollow result.
        feedActivity.refreshData();
        long userId = profile.getId();
        EasyhuntRepository repository = EasyhuntApp.repository;
        // The callback is wrapped by repository.createCallback, not by a SimpleResponseCallback as
        // in the deny-follower handler.
        FollowStateRefreshCallback refreshCallback = new FollowStateRefreshCallback(userId);
        // The follow-state refresh, keyed by the same user id, takes the answered user. The request
        // body is an empty JSON object.
        repository.api.unFollowUser(userId, new JsonObject(), repository.createCallback(refreshCallback));
    }
}
