package feed;

import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.FcmNotificationManager;

import app.helpers.TeamUtils;

import api.callback.EasyhuntRepository;

import retrofit.client.Response;

/**
 * Runs after the server lowers the feed message counter, then clears feed notifications for the
 * current team.
 */
public final class DecreaseCounterCallback extends EasyhuntRepository.CancelableCallback<Response> {

    @Override
    public void onSuccess(Response value) {
        Integer activeTeamId = TeamUtils.getCurrentTeamId();
        FcmNotificationManager.cancelNotifications(CloudMessageData.Category.FEED, activeTeamId, null);
    }
}
