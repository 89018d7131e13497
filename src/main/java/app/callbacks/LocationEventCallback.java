package app.callbacks;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.mapbox.mapboxsdk.geometry.LatLng;

import api.callback.EasyhuntRepository;
import app.events.map.CreateHuntItemInputEvent;
import retrofit.client.Response;
import io.reactivex.disposables.Disposable;

/**
 * Posts a CreateHuntItemInputEvent for the stored location whether the request succeeds or fails. It never
 * reports itself canceled and ignores the disposable it is given.
 */
public final class LocationEventCallback implements EasyhuntRepository.ResultCallback<Response> {

    public final LatLng location;

    public LocationEventCallback(final LatLng location) {
        this.location = location;
    }

    @Override public final void onSuccess(final Response response) {
        EasyhuntApp.eventBus.post(new CreateHuntItemInputEvent(location));
    }

    @Override public final void onError(final EHAPIError error) {
        EasyhuntApp.eventBus.post(new CreateHuntItemInputEvent(location));
    }

    @Override public final boolean isCanceled() {
        return false;
    }

    @Override public final void setDisposable(final Disposable d) {
    }
}
