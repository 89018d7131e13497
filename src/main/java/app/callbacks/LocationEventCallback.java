package app.callbacks;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.mapbox.mapboxsdk.geometry.LatLng;

import api.callback.EasyhuntRepository;
import events.LocationEvent;
import retrofit.client.Response;
import ud.b_2;

/**
 * Posts a LocationEvent for the stored location whether the request succeeds or fails. It never
 * reports itself canceled and ignores the disposable it is given.
 */
public final class LocationEventCallback implements EasyhuntRepository.ResultCallback<Response> {

    public final LatLng location;

    public LocationEventCallback(final LatLng location) {
        this.location = location;
    }

    @Override public final void onSuccess(final Response response) {
        EasyhuntApp.eventBus.e(new LocationEvent(location));
    }

    @Override public final void onError(final EHAPIError error) {
        EasyhuntApp.eventBus.e(new LocationEvent(location));
    }

    @Override public final boolean isCanceled() {
        return false;
    }

    @Override public final void setDisposable(final b_2 d) {
    }
}
