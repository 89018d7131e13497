package api.callback;

import com.application.hunting.network.model.etracks.GarminDevice;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit.client.Response;

/**
 * Once the server accepted a changed Garmin device, stores the device as sent in the Room table.
 */
public final class UpdateDeviceResultHandler implements Function<Response, Completable> {
    public final EasyhuntRepository repository;
    public final GarminDevice device;

    public UpdateDeviceResultHandler(final EasyhuntRepository repository, final GarminDevice device) {
        this.repository = repository;
        this.device = device;
    }

    @Override
    public final Completable apply(final Response response) {
        return repository.getTrackDao().insert(device);
    }
}
