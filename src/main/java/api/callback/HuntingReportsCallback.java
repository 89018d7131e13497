package api.callback;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.error.EHAPIErrorType;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads hunting reports into a SimpleCallback. Errors go only to the callback and are never
 * published on the owner. Unlike success, failure has no cancel check.
 */
public final class HuntingReportsCallback implements Callback {
    public final ApiClient owner;
    public final ApiClient.SimpleCallback callback;

    @Override
    public final void failure(RetrofitError error) {
        ApiClient.SimpleCallback callback = this.callback;
        if (callback != null) {
            // Any other cause is wrapped as GENERIC_ERROR, so the callback always gets an
            // EHAPIError.
            EHAPIError apiError = error.getCause() instanceof EHAPIError ? (EHAPIError) error.getCause()
                    : new EHAPIError(EHAPIErrorType.GENERIC_ERROR, error);
            callback.onError(apiError);
        }
    }

    @Override
    public final void success(Object huntingReports, Response response) {
        ArrayList reports = (ArrayList) huntingReports;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            ApiClient.SimpleCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(reports);
            }
        }
    }

    public HuntingReportsCallback(final ApiClient owner, final ApiClient.SimpleCallback simpleCallback) {
        this.owner = owner;
        this.callback = simpleCallback;
    }
}
