/*
 * Posts a TracksResetEvent on the app event bus once the asynchronous delete reports success; the
 * result object is ignored.
 */
package app.map;

import com.application.hunting.EasyhuntApp;

import app.hunting.query.HuntingQueries;
import app.events.map.TracksResetEvent;

public final class DeleteSuccessCallback extends HuntingQueries.SuccessCallback {

    @Override
    public void onSuccess(Object result) {
        EasyhuntApp.eventBus.post(new TracksResetEvent());
    }
}
