/*
 * Callback for a chat request on the map screen: on success it refreshes the chat badge and clears
 * the current team's chat notifications.
 */
package app.callbacks;

import com.application.hunting.activities.MapActivity;
import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.FcmNotificationManager;

import app.helpers.TeamUtils;
import api.callback.EasyhuntRepository;
import retrofit.client.Response;

public final class MapChatNotifyCallback extends EasyhuntRepository.CancelableCallback<Response> {

    public final MapActivity mapActivity;

    public MapChatNotifyCallback(final MapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    /**
     * Only success is handled here; other outcomes are left to CancelableCallback.
     */
    @Override public final void onSuccess(final Response result) {
        mapActivity.updateChatBadge();
        // The team id stays a boxed Integer and goes unchanged to cancelNotifications with the
        // CHAT category and null.
        Integer teamId = TeamUtils.getCurrentTeamId();
        FcmNotificationManager.cancelNotifications(CloudMessageData.Category.CHAT, teamId, null);
    }
}
