/*
 * Handles a reply that carries no data. On success it shows the notification_text_service_running
 * string as a notification, but only when post_location_show_notification is true. On failure it
 * publishes the error through postError and then posts a ConnectionErrorEvent at once, unlike
 * RetryingLoginCallback, which waits for six failures in a row.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

import connection.ConnectionErrorEvent;
import app.ui.NotificationHelper;
import resources.ResourceProvider;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ServiceStartCallback implements Callback {
    public final EasyhuntRepository owner;

    @Override
    public final void failure(RetrofitError error) {
        error.toString();
        this.owner.postError(error);
        EasyhuntApp.eventBus.post(new ConnectionErrorEvent());
    }

    @Override
    public final void success(Object obj, Response response) {
        ((Response) obj).getStatus();
        if (EasyhuntApp.appContext.getResources().getBoolean(R.bool.post_location_show_notification)) {
            NotificationHelper.showLocationNotification(ResourceProvider.getInstance().getString(R.string.notification_text_service_running));
        }
    }

    public ServiceStartCallback(final EasyhuntRepository owner) {
        this.owner = owner;
    }
}
