/*
 * Success both stores and announces the stand. Failure is only passed to the repository's
 * postError, and no event is posted.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHStand;

import app.hunting.query.HuntingQueries;
import app.prefs.Prefs;

import app.events.map.StandCreatedEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Saves an updated stand locally under the current team id and posts StandCreatedEvent.
 */
public final class StandSaveCallback implements Callback<EHStand> {
    public final EasyhuntRepository service;

    public StandSaveCallback(EasyhuntRepository service) {
        this.service = service;
    }

    @Override
    public final void success(EHStand stand, Response s) {
        // The team id is set before saveStand, so the stored row and the posted event carry the
        // team selected when the reply arrives.
        stand.setTeamId(Long.valueOf(Prefs.getTeamId()));

        // updating
        HuntingQueries.saveStand(stand);

        // stand updated
        EasyhuntApp.eventBus.post(new StandCreatedEvent(stand));
    }

    @Override
    public final void failure(RetrofitError error) {
        final String errorMsg = error.getMessage();

        service.postError(error);
    }
}
