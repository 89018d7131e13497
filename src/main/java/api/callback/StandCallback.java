/*
 * Handles the server's reply for a stand. It assigns the current team id from Prefs to the
 * returned stand and posts a StandUpdatedEvent carrying that stand. Failures are only passed to
 * postError. Unlike StandSaveCallback, the stand is not written to the local database here.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHStand;

import app.prefs.Prefs;

import app.events.map.StandUpdatedEvent;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class StandCallback implements Callback<EHStand> {
    public final EasyhuntRepository service;

    public final long standId;

    public StandCallback(final EasyhuntRepository service, final long standId, final File image) {
        this.service = service;
        this.standId = standId;
    }

    @Override
    public final void success(EHStand stand, Response r) {

        // The team id is read when the reply arrives, so the stand gets whichever team is selected
        // at that moment, not when the request was sent.
        stand.setTeamId(Long.valueOf(Prefs.getTeamId()));

        StandUpdatedEvent event = new StandUpdatedEvent(stand);
        EasyhuntApp.eventBus.post(event);

    }

    @Override
    public final void failure(RetrofitError error) {
        final String errorMsg = error.getMessage();

        service.postError(error);
    }
}
