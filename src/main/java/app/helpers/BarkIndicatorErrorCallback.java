package app.helpers;

import android.app.Activity;
import android.view.View;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import resources.ResourceProvider;

/**
 * Reports a refused change of a tracker's bark indicator over the map; an accepted change needs
 * nothing more, as the local tracker row is already updated.
 */
public final class BarkIndicatorErrorCallback extends EasyhuntRepository.CancelableCallback {

    public final DogTrackerFollower host;

    @Override
    public final void onError(final EHAPIError error) {
        showError(this.host, error);
    }

    /**
     * Shows the error's message in a snackbar over the map activity's content.
     */
    public static void showError(final DogTrackerFollower host, final EHAPIError error) {
        Activity activity = host.activity;
        ResourceProvider resourceProvider = ResourceProvider.getInstance();
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        SnackbarHelper.makeSnackbar(contentView, resourceProvider.translate(error.getErrorMessage()), null, 0, null);
    }

    public BarkIndicatorErrorCallback(final DogTrackerFollower host) {
        this.host = host;
    }
}
