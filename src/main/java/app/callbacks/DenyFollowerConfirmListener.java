/*
 * Confirm-dialog handler that, on a positive answer, refreshes the feed screen and asks the server
 * to deny the stored follower.
 */
package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dialogs.SimpleDialog;
import com.google.gson.JsonObject;

import api.callback.SimpleResponseCallback;
import api.callback.EasyhuntRepository;
import app.helpers.UserRefreshCallback;

public final class DenyFollowerConfirmListener extends SimpleDialog.ConfirmListener {
    public final FeedActivity feedActivity;
    public final EHFeedUser follower;

    public DenyFollowerConfirmListener(final FeedActivity feedActivity, final EHFeedUser follower) {
        this.feedActivity = feedActivity;
        this.follower = follower;
    }

    @Override public final void onPositiveAnswer(final AlertDialog dialog) {
        // The feed refresh runs before the request is sent, so it does not wait for the server's
        // answer.
        feedActivity.refreshData();
        long userId = follower.getId();
        EasyhuntRepository repository = EasyhuntApp.repository;
        // The follower id keys both the deny request and this UserRefreshCallback, which
        // SimpleResponseCallback wraps together with the shared repository.
        UserRefreshCallback refreshCallback = new UserRefreshCallback(userId);
        SimpleResponseCallback responseCallback = new SimpleResponseCallback(repository, refreshCallback);
        // The request body is an empty JSON object.
        repository.api.denyFollower(userId, new JsonObject(), responseCallback);
    }
}
