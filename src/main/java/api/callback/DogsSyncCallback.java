/*
 * Receives the team's dog list and saves it to the local database. Both outcomes cancel
 * refetchDogsTimer; success then starts it again, while failure leaves it cancelled. Saving runs
 * on a new DaoSession over the writable database, and the resulting DogsResult is posted on the
 * app event bus. Network failures post DataFetchFailedEvent and are also published through
 * postError.
 */
package api.callback;

import android.database.sqlite.SQLiteDatabase;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.DaoMaster;
import com.application.hunting.dao.DaoSession;
import com.application.hunting.timers.TimerManager;

import app.hunting.query.DogsSaver;
import app.hunting.query.HuntingQueries;
import deviceresults.DogsResult;
import teamevents.DataFetchFailedEvent;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DogsSyncCallback implements Callback {
    public final EasyhuntRepository owner;

    @Override
    public final void failure(RetrofitError error) {
        error.toString();
        TimerManager.refetchDogsTimer.cancel();
        EasyhuntApp.eventBus.post(new DataFetchFailedEvent());
        this.owner.postError(error);
    }

    @Override
    public final void success(Object obj, Response response) {
        List dogs = (List) obj;
        response.getStatus();
        dogs.size();
        TimerManager.refetchDogsTimer.cancel();
        TimerManager.refetchDogsTimer.start();
        SQLiteDatabase db = HuntingQueries.getDevOpenHelper().getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        try {
            // callInTx runs DogsSaver in one transaction. On an exception no DogsResult is posted
            // and a DataFetchFailedEvent is posted instead.
            EasyhuntApp.eventBus.post((DogsResult) session.callInTx(new DogsSaver(session, dogs)));
        } catch (Exception e) {
            e.getMessage();
            // A failed save ends in the same event as a network failure, but postError is not
            // called for it.
            EasyhuntApp.eventBus.post(new DataFetchFailedEvent());
        }
    }

    public DogsSyncCallback(final EasyhuntRepository owner) {
        this.owner = owner;
    }
}
