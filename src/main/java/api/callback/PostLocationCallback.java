/*
 * Handles a position upload that needs no local bookkeeping. On success it shows a notification
 * with the position's coordinates if the boolean resource post_location_show_notification is true.
 * It then calls TimerManager.scheduleSendIamAlive and posts a HunterRoleHolder with the position's
 * hunt role on the event bus. A failure is only published through postError, and there is no
 * cancel check or ResultCallback.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.timers.TimerManager;

import app.hunter.HunterRoleHolder;
import app.model.PositionRecord;
import app.ui.NotificationHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class PostLocationCallback implements Callback {
    public final EasyhuntRepository owner;
    public final PositionRecord userPosition;

    @Override
    public final void failure(RetrofitError retrofitError) {
        retrofitError.toString();
        this.owner.postError(retrofitError);
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        successResponse.getStatus();
        if (EasyhuntApp.appContext.getResources().getBoolean(R.bool.post_location_show_notification)) {
            NotificationHelper.showLocationNotification(this.userPosition.formatCoordinates());
        }
        TimerManager.scheduleSendIamAlive();
        EasyhuntApp.eventBus.post(new HunterRoleHolder(this.userPosition.getHuntRole()));
    }

    public PostLocationCallback(final EasyhuntRepository owner, final PositionRecord positionRecord) {
        this.owner = owner;
        this.userPosition = positionRecord;
    }
}
