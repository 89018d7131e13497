/*
 * Receives location fixes for SendPositionToServerService and handles each in three steps. It
 * forwards the fix to the service's position tracker while the map screen is started, stores it as
 * a local EHUserPosition, and then either uploads it or marks it for a later sync. Uploads are
 * throttled by the service's lastSendTimeMillis and the background interval. A position not sent
 * right away is flagged unsent and raises PositionSyncManager's sentPending flag, which
 * KeepAliveTask reads to trigger an upload.
 */
package com.application.hunting.timers;

import app.model.PositionRecord;
import app.model.UserProfile;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHUser;
import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.login.EHLoginManager;

import de.greenrobot.dao.AbstractDao;

import app.prefs.Prefs;

import com.application.hunting.utils.EHDateUtils;

import app.map.util.MapActivityHolder;
import app.map.util.MapStyleConfig;

import app.events.map.UpdateCurrentUserTrackEvent;

import org.joda.time.DateTime;

import app.hunting.query.HuntingQueries;

import location.tracking.LocationRequester;
import location.tracking.LocationUpdateHandler;
import location.tracking.PositionSyncManager;

import api.callback.EasyhuntRepository;
import api.callback.RetryingLoginCallback;

public final class PositionLocationListener implements LocationRequester.LocationListener {
    public final SendPositionToServerService service;

    public PositionLocationListener(final SendPositionToServerService service) {
        this.service = service;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        if (SendPositionToServerService.serviceEnabled) {
            // Forwards only while the map lifecycle is at least STARTED; the tracker is created
            // lazily and kept on the service for later fixes.
            if (MapActivityHolder.instance.registry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                if (service.positionTracker == null) {
                    // create instance if needed
                    service.positionTracker = new LocationUpdateHandler();
                }

                service.positionTracker.onLocationChanged(location);
            }
        }

        final SendPositionToServerService serv = service;
        if (location != null) {
            // Updated before storing, whether or not storing succeeds.
            MapStyleConfig.locationHolder.updateLocation(location);

            final PositionRecord record = new PositionRecord(
                    location.getAccuracy(),
                    location.getBearing(),
                    Prefs.getHunterRole(),
                    (float) location.getLatitude(),
                    (float) location.getLongitude());

            // store the position locally
            final UserProfile profile = Prefs.getLoggedUser();
            // The owner comes from the logged profile, falling back to the stored username when no
            // profile is saved.
            final String owner = profile != null ? profile.getUsername() : Prefs.getUsername();
            final EHUserPosition position = new EHUserPosition(Long.valueOf(record.getId()), null,
                    Long.valueOf(record.getUpdated()), record.getHuntRole(), EHDateUtils.toUnixSeconds(DateTime.now()),
                    Double.valueOf(record.getLatitude()), Double.valueOf(record.getLongitude()),
                    Double.valueOf(record.getBearing()), Double.valueOf(record.getAccuracy()), null, owner);
            final SQLiteDatabase writableDatabase = HuntingQueries.getDevOpenHelper().getWritableDatabase();
            // Each fix opens a fresh DaoSession on the writable database; an error while storing
            // is only logged, and the upload step below still runs.
            final DaoSession session = new DaoMaster(writableDatabase).newSession();
            try {
                final AbstractDao positionDao = session.getEHUserPositionDao();
                // Linked to the user only if one is found; otherwise the position is stored
                // without a user link.
                final EHUser user = HuntingQueries.findUserByUsernameOrEmail(Prefs.getUsername());
                if (user != null) {
                    position.setEHUser(user);
                }
                positionDao.insertOrReplace(position);
                // Posted only after a successful insert, so the current user's track is redrawn
                // from stored data.
                EasyhuntApp.eventBus.post(new UpdateCurrentUserTrackEvent());
            } catch (final Exception e) {
                Log.e("PositionLocationListener", "Could not store position locally", e);
            }

            // send to server immediately if enough time passed since the last send
            if (((DateTime.now().getMillis() - serv.lastSendTimeMillis >= EasyhuntApp.backgroundInterval) &&
                EHLoginManager.getInstance().isOnline())) {
                // lastSendTimeMillis starts at 0, so when online the first fix after the service
                // starts passes the time test. The time is recorded before the call, so fixes
                // arriving during the request are throttled.
                serv.lastSendTimeMillis = DateTime.now().getMillis();
                final EasyhuntRepository repository = EasyhuntApp.repository;
                final PositionSendCallback callback = new PositionSendCallback();
                // RetryingLoginCallback wraps PositionSendCallback, whose error handler sets
                // sentPending.
                final RetryingLoginCallback uploadCallback = new RetryingLoginCallback(repository, callback, record);
                repository.api.sendPosition(record, uploadCallback);
            } else {
                // Offline or too soon: the stored row is marked unsent by record id, and
                // sentPending is raised for the next KeepAliveTask run.
                HuntingQueries.setUserPositionSent(record.getId(), Boolean.FALSE);

                PositionSyncManager.getInstance().sentPending.set(true);
            }
        }
    }
}
