/*
 * Replaces every stored tracker with the given list: call empties the tracker table through the
 * session's DAO, inserts each tracker, and returns a new TrackersResult.
 */
package app.hunting.query;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHTracker;

import de.greenrobot.dao.AbstractDao;

import deviceresults.TrackersResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class TrackersSaver implements Callable<TrackersResult> {
    public final DaoSession session;
    public final List<EHTracker> trackers;

    public TrackersSaver(final DaoSession session, final List<EHTracker> trackers) {
        this.session = session;
        this.trackers = trackers;
    }

    @Override
    public final TrackersResult call() throws Exception {
        // Delete all trackers
        final AbstractDao trackersDao = this.session.getEHTrackerDao();
        // An empty trackers list leaves the table empty; where two trackers in the list share a
        // key, the last one inserted stays, because insertOrReplace overwrites.
        trackersDao.deleteAll();

        // Save new trackers
        for (final EHTracker eht : this.trackers)
            trackersDao.insertOrReplace(eht);

        return new TrackersResult();
    }
}
