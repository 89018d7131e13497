/*
 * Reports the outcome of uploading one PositionRecord. If the owner reports the request as
 * canceled, neither outcome changes anything. Success marks the record sent, sets owner.counter to
 * zero, may show a coordinate notification, schedules the next alive message and forwards the
 * Response. Failure marks the record unsent, increments the counter and publishes the error.
 */
package api.callback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.timers.TimerManager;

import connection.ConnectionErrorEvent;
import app.hunting.query.HuntingQueries;
import app.model.PositionRecord;
import app.ui.NotificationHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends one position record and keeps its stored sent flag in step with the outcome.
 * owner.counter counts consecutive failures across every callback that shares this owner.
 */
public final class RetryingLoginCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.ResultCallback callback;
    public final PositionRecord userPosition;

    @Override
    public final void failure(RetrofitError retrofitError) {
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            retrofitError.toString();
            // FALSE is written explicitly, so an earlier TRUE for this record is overwritten.
            HuntingQueries.setUserPositionSent(this.userPosition.getId(), Boolean.FALSE);
            EasyhuntRepository apiClient = this.owner;
            // Failures of different records add up on the shared owner: for example, five earlier
            // failures plus this one make 6 in the check below.
            apiClient.counter++;
            apiClient.postError(retrofitError);
            // After six failures in a row a connection error is announced and counting starts over
            if (this.owner.counter == 6) {
                EasyhuntApp.eventBus.post(new ConnectionErrorEvent());
                this.owner.counter = 0;
            }
            if (this.callback != null) {
                // A cause that is not an EHAPIError reaches onError as null, so the callback must
                // accept a null argument.
                EHAPIError apiError = retrofitError.getCause() instanceof EHAPIError
                        ? (EHAPIError) retrofitError.getCause() : null;
                this.callback.onError(apiError);
            }
        }
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            HuntingQueries.setUserPositionSent(this.userPosition.getId(), Boolean.TRUE);
            // Any success ends the run of failures, and counting toward 6 starts again from zero.
            this.owner.counter = 0;
            successResponse.getStatus();
            if (EasyhuntApp.appContext.getResources().getBoolean(R.bool.post_location_show_notification)) {
                NotificationHelper.showLocationNotification(this.userPosition.formatCoordinates());
            }
            TimerManager.scheduleSendIamAlive();
            EasyhuntRepository.ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(successResponse);
            }
        }
    }

    public RetryingLoginCallback(final EasyhuntRepository owner, final EasyhuntRepository.ResultCallback resultCallback,
            final PositionRecord positionRecord) {
        this.owner = owner;
        this.callback = resultCallback;
        this.userPosition = positionRecord;
    }
}
