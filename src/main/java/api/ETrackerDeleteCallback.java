/*
 * Turns the server's reply to a tracker delete into a Room delete of that tracker by its id,
 * returned as a Completable to chain after the server call.
 */
package api;

import api.callback.EasyhuntRepository;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import retrofit.client.Response;

/**
 * Once the server deleted a tracker, removes it from the Room table.
 */
public final class ETrackerDeleteCallback implements Function<Response, Completable> {
    public final EasyhuntRepository repository;
    public final Long trackerId;

    public ETrackerDeleteCallback(final EasyhuntRepository repository, final Long trackerId) {
        this.repository = repository;
        this.trackerId = trackerId;
    }

    @Override
    public final Completable apply(final Response response) {
        // The response itself is ignored; only the id given at construction picks the row.
        return repository.getTrackerDao().deleteById(trackerId);
    }
}
