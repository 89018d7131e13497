/*
 * On a successful repository call, shows a snackbar with the translated restart-tracker message
 * over the content view of the host's activity.
 */
package app.helpers;

import android.app.Activity;
import android.view.View;

import com.application.hunting.R;

import api.callback.EasyhuntRepository;
import resources.ResourceProvider;

public final class RestartMessageCallback extends EasyhuntRepository.CancelableCallback {

    public final DogTrackerFollower host;

    @Override
    public final void onSuccess(Object response) {
        Activity activity = this.host.activity;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // No button text means no action is set, duration 0 is Snackbar's long length, and a null
        // color keeps the default background.
        SnackbarHelper.makeSnackbar(
                contentView,
                resourceProvider.translate(contentView.getResources().getString(R.string.restart_tracker_message)),
                null, 0, null);
    }

    public RestartMessageCallback(final DogTrackerFollower host) {
        super();
        this.host = host;
    }
}
