package app.helpers;

import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

/**
 * Reports a refused change of a dog's track color over the map; an accepted change needs nothing
 * more, as the local dog row is already updated.
 */
public final class TrackerColorCallback extends EasyhuntRepository.CancelableCallback {

    public final DogTrackerFollower host;

    @Override
    public final void onError(final EHAPIError error) {
        BarkIndicatorErrorCallback.showError(this.host, error);
    }

    public TrackerColorCallback(final DogTrackerFollower host) {
        this.host = host;
    }
}
