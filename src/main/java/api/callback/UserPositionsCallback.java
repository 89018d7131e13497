/*
 * Finishes a batch upload of user positions. On success, unless the request is canceled, it
 * schedules the next alive message and sets sent to TRUE on every position object. It then saves
 * them with one updateInTx whose completion is observed on the main thread. Failures, unless
 * canceled, reach onError as an EHAPIError, with other causes wrapped as GENERIC_ERROR. They
 * change no sent flags or counter and do not call postError.
 */
package api.callback;

import com.application.hunting.dao.EHUserPosition;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;
import com.application.hunting.timers.TimerManager;

import app.hunting.query.HuntingQueries;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.operators.completable.CompletableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class UserPositionsCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    /**
     * Success changes these same objects and writes them back, so the list must hold
     * EHUserPosition entities.
     */
    public final List userPositions;

    @Override
    public final void failure(RetrofitError retrofitError) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            retrofitError.toString();
            if (this.callback != null) {
                EHAPIError apiError = retrofitError.getCause() instanceof EHAPIError
                        ? (EHAPIError) retrofitError.getCause()
                        : new EHAPIError(EHAPIErrorType.GENERIC_ERROR, retrofitError);
                this.callback.onError(apiError);
            }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            successResponse.getStatus();
            TimerManager.scheduleSendIamAlive();
            for (EHUserPosition userPosition : (List<EHUserPosition>) this.userPositions) {
                // The flags change in memory at once, before the background write has run.
                userPosition.setSent(Boolean.TRUE);
            }
            // Stores the sent flags in the background and reports to the callback afterwards
            final List positions = this.userPositions;
            Action markSentAction = new Action() {
                @Override
                public void run() {
                    HuntingQueries.openWritableSession().getEHUserPositionDao().updateInTx(positions);
                }
            };
            // DbObserver receives the Response and the callback and reacts when the write
            // completes or fails.
            EasyhuntRepository.DbObserver observer = new EasyhuntRepository.DbObserver<>(successResponse, this.callback);
            Completable markSentCompletable = Completable.fromAction(markSentAction).subscribeOn(Schedulers.io());
            // subscribeOn runs the update on the io scheduler, and CompletableObserveOn delivers
            // the result on the Android main thread. The Completable is lazy, so nothing runs
            // until this subscribe.
            new CompletableObserveOn(markSentCompletable, AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    public UserPositionsCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final List userPositions) {
        this.owner = owner;
        this.callback = resultCallback;
        this.userPositions = userPositions;
    }
}
