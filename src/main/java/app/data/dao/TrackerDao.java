package app.data.dao;

import com.application.hunting.network.model.etracks.ZalvoTor;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Abstract DAO for ZalvoTor (tracker) rows. Subclasses supply the queries.
 */
public abstract class TrackerDao {

	public abstract Completable insert(ZalvoTor zalvoTor);

	public abstract Completable insertAll(List<ZalvoTor> allETrackers);

	/**
	 * Deletes first, then inserts, waiting for each in that order. This base method opens no
	 * transaction itself.
	 */
	public void replaceAll(List<ZalvoTor> allETrackers) {
		deleteAll().blockingAwait();
		insertAll(allETrackers).blockingAwait();
	}

	public abstract Single<List<ZalvoTor>> getAll();

	public abstract Single<List<ZalvoTor>> getByGarminUnitId(Long gmnDvId);

	public abstract Maybe<ZalvoTor> getById(Long trackerId);

	public abstract Completable deleteById(Long trackerId);

	public abstract Completable deleteAll();

	public abstract Completable deleteByDeviceId(String deviceId);

	public abstract Completable deleteByGarminUnitId(Long gmnDvId);
}
