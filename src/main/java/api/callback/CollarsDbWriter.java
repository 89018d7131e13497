package api.callback;

import com.application.hunting.network.model.etracks.ZalvoTor;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Stores the collars fetched for a handheld in the Room table; stored trackers with the same key
 * are replaced.
 */
public final class CollarsDbWriter implements Function<List<ZalvoTor>, Completable> {
    public final EasyhuntRepository repository;

    public CollarsDbWriter(final EasyhuntRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Completable apply(final List<ZalvoTor> collars) {
        return repository.getTrackerDao().insertAll(collars);
    }
}
