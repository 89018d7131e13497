package app.helpers;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

/**
 * Reports a refused change of a tracker's transmission interval over the map; an accepted change
 * needs nothing more, as the local tracker row is already updated.
 */
public final class TrackerSettingsCallback extends EasyhuntRepository.CancelableCallback {

    public final DogTrackerFollower host;
    public final String deviceId;

    @Override
    public final void onError(final EHAPIError error) {
        BarkIndicatorErrorCallback.showError(this.host, error);
    }

    public TrackerSettingsCallback(final DogTrackerFollower host, final String deviceId) {
        this.host = host;
        this.deviceId = deviceId;
    }
}
