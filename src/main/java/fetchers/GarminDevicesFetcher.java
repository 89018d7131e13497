/*
 * Maps a fetched device list to a Completable that writes it to the track DAO, replacing what was
 * stored before.
 */
package fetchers;

import com.application.hunting.network.model.etracks.GarminDevice;

import api.callback.EasyhuntRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Replaces the stored Garmin devices by the list fetched from the server.
 */
public final class GarminDevicesFetcher implements Function<List<GarminDevice>, Completable> {
    public final EasyhuntRepository repository;

    public GarminDevicesFetcher(final EasyhuntRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Completable apply(final List<GarminDevice> devices) {
        // fromAction defers the write until subscription, so it runs on the subscribing scheduler,
        // and each subscription writes again.
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                repository.getTrackDao().replaceAll(devices);
            }
        });
    }
}
