/*
 * Abstract contract for storing GarminDevice records as RxJava sources; subclasses supply every
 * operation except replaceAll.
 */
package app.data.dao;

import io.reactivex.Maybe;

import io.reactivex.Completable;

import io.reactivex.Single;


import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.List;

public abstract class GarminDeviceDao {

	public abstract Completable insert(GarminDevice gmnDv);

	public abstract Completable insertAll(List<GarminDevice> allGmnDv);

	/**
	 * Blocks the calling thread: blockingAwait waits for deleteAll to finish before insertAll
	 * starts, then waits for that too.
	 */
	public void replaceAll(List<GarminDevice> allGmnDv) {
		deleteAll().blockingAwait();
		insertAll(allGmnDv).blockingAwait();
	}

	public abstract Single getAll();

	public abstract Maybe<GarminDevice> getById(Long gmnDvId);

	public abstract Completable deleteById(Long gmnDvId);

	public abstract Completable deleteAll();
}
