package api;

import api.callback.EasyhuntRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit.client.Response;

/**
 * Once the server deleted a Garmin device, removes it from the Room tables together with the
 * collars stored under it.
 */
public final class DeviceDeleteRequest implements Function<Response, Completable> {
    public final EasyhuntRepository repository;
    public final Long deviceId;

    public DeviceDeleteRequest(final EasyhuntRepository repository, final Long deviceId) {
        this.repository = repository;
        this.deviceId = deviceId;
    }

    @Override
    public final Completable apply(final Response response) {
        return repository.getTrackerDao().deleteByGarminUnitId(deviceId)
                .andThen(repository.getTrackDao().deleteById(deviceId));
    }
}
