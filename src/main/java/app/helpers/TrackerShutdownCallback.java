package app.helpers;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dialogs.DogStatus;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

/**
 * Result of turning a tracker off over the map. A tracker that is off sends no positions, so a
 * followed tracker is no longer followed once the server accepted; a refusal is shown.
 */
public final class TrackerShutdownCallback extends EasyhuntRepository.CancelableCallback {

    public final DogTrackerFollower host;
    public final String deviceId;

    @Override
    public final void onSuccess(final Object response) {
        // Unfollowing goes through the event bus, as the map's own stop-following does.
        if (this.host.isFollowing() && this.deviceId.equals(this.host.followedTrackerId)) {
            EasyhuntApp.eventBus.post(new DogStatus.DeviceFollowRequest(this.deviceId, false));
        }
    }

    @Override
    public final void onError(final EHAPIError error) {
        BarkIndicatorErrorCallback.showError(this.host, error);
    }

    public TrackerShutdownCallback(final DogTrackerFollower host, final String deviceId) {
        this.host = host;
        this.deviceId = deviceId;
    }
}
