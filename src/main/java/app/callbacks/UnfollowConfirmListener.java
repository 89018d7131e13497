package app.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.FeedActivity;
import com.application.hunting.dao.EHFeedUser;
import com.application.hunting.dialogs.SimpleDialog;
import com.google.gson.JsonObject;

import api.callback.EasyhuntRepository;
import api.callback.SimpleResponseCallback;
import app.helpers.FollowStateRefreshCallback;

public final class UnfollowConfirmListener extends SimpleDialog.ConfirmListener {
    public final FeedActivity feedActivity;
    public final EHFeedUser profile;

    public UnfollowConfirmListener(final FeedActivity feedActivity, final EHFeedUser profile) {
        this.feedActivity = feedActivity;
        this.profile = profile;
    }

    @Override public final void onPositiveAnswer(final AlertDialog dialog) {
        // The feed is refreshed before the unfollow request is sent, so this refresh does not wait
        // for the server.
        feedActivity.refreshData();
        long userId = profile.getId();
        EasyhuntRepository repository = EasyhuntApp.repository;
        FollowStateRefreshCallback refreshCallback = new FollowStateRefreshCallback(userId);
        SimpleResponseCallback responseCallback = new SimpleResponseCallback(repository, refreshCallback);
        // The response callback receives the repository and a follow-state refresh keyed by the
        // same user id. The request body is an empty JSON object.
        repository.api.unFollowUser(userId, new JsonObject(), responseCallback);
    }
}
