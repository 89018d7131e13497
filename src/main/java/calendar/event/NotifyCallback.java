/*
 * Once the server has lowered the calendar message counter, clears the calendar-category
 * notifications for the current team; the response body is not read.
 */
package calendar.event;

import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.FcmNotificationManager;

import app.helpers.TeamUtils;

import api.callback.EasyhuntRepository;

import retrofit.client.Response;

public final class NotifyCallback extends EasyhuntRepository.CancelableCallback {

    @Override
    public void onSuccess(Object value) {
        Response response = (Response) value;
        Integer activeTeamId = TeamUtils.getCurrentTeamId();
        FcmNotificationManager.cancelNotifications(CloudMessageData.Category.CALENDAR,
                activeTeamId, null);
    }
}
