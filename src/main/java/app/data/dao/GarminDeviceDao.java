package app.data.dao;

import androidx.fragment.app.p_2;

import com.application.hunting.network.model.etracks.GarminDevice;

import java.util.List;

/**
 * Abstract DAO for GarminDevice rows. Subclasses supply the queries.
 */
public abstract class GarminDeviceDao {

	public abstract sd.a_2 insert(GarminDevice gmnDv);

	public abstract sd.a_2 insertAll(List<GarminDevice> allGmnDv);

	/**
	 * Deletes first, then inserts, calling c() on each in that order. This base method opens no
	 * transaction itself.
	 */
	public void replaceAll(List<GarminDevice> allGmnDv) {
		deleteAll().c();
		insertAll(allGmnDv).c();
	}

	public abstract p_2 getAll();

	public abstract sd.i_2<GarminDevice> getById(Long gmnDvId);

	public abstract sd.a_2 deleteById(Long gmnDvId);

	public abstract sd.a_2 deleteAll();
}
