/*
 * Handles the reply to a stand delete request. The stand id given to the constructor drives both
 * the local delete and the event, while the repository is used only to report a failure through
 * postError.
 */
package api;

import com.application.hunting.EasyhuntApp;

import api.callback.EasyhuntRepository;
import app.events.map.StandRemovedEvent;
import app.hunting.query.HuntingQueries;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Removes the stand locally once the server confirms the delete, then posts StandRemovedEvent.
 * Failures are only published.
 */
public final class StandDeleteCallback implements Callback<Response> {
    public final EasyhuntRepository service;
    public final long standId;

    public StandDeleteCallback(final EasyhuntRepository service, final long standId) {
        this.service = service;
        this.standId = standId;
    }

    /**
     * Both parameters are Responses because the callback is typed on the raw Response, and neither
     * of them is read.
     */
    @Override
    public final void success(Response response, Response s) {
        HuntingQueries.deleteStand(standId);
        EasyhuntApp.eventBus.post(new StandRemovedEvent(standId));
    }

    @Override
    public final void failure(RetrofitError error) {
        error.getMessage();
        service.postError(error);
    }
}
