/*
 * Adapts a Retrofit request for hunting reports to a CancelableCallback. The cancel test passes
 * that same CancelableCallback to the owner's isCanceled, so a canceled request drops its reports
 * silently.
 */
package api.callback;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads hunting reports into a CancelableCallback. Errors go only to the callback and are never
 * published on the owner. Unlike success, failure has no cancel check.
 */
public final class HuntingReportsCallback implements Callback {
    public final EasyhuntRepository owner;
    public final EasyhuntRepository.CancelableCallback callback;

    @Override
    public final void failure(RetrofitError error) {
        EasyhuntRepository.CancelableCallback callback = this.callback;
        if (callback != null) {
            // Every failure reaches onError as an EHAPIError, so onError is never given null here.
            // An existing EHAPIError cause is passed as is; any other failure is wrapped as
            // GENERIC_ERROR around the RetrofitError.
            EHAPIError apiError = error.getCause() instanceof EHAPIError ? (EHAPIError) error.getCause()
                    : new EHAPIError(EHAPIErrorType.GENERIC_ERROR, error);
            callback.onError(apiError);
        }
    }

    @Override
    public final void success(Object huntingReports, Response response) {
        // The body must be an ArrayList; any other List type fails this cast with
        // ClassCastException.
        ArrayList reports = (ArrayList) huntingReports;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            EasyhuntRepository.CancelableCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(reports);
            }
        }
    }

    public HuntingReportsCallback(final EasyhuntRepository owner, final EasyhuntRepository.CancelableCallback simpleCallback) {
        this.owner = owner;
        this.callback = simpleCallback;
    }
}
