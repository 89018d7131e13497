package api.callback;

import app.hunting.query.HuntingQueries;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Deletes the local report item only after the server confirms, and only while the request is not
 * canceled.
 */
public final class DeleteReportItemCallback extends ApiClient.RequestCallback {
    public final ApiClient owner;
    public final Long reportItemId;

    @Override
    public final void failure(RetrofitError error) {
        // true is passed as handleFailure's useStandardErrorHandler argument.
        this.owner.handleFailure(this.callback, error, true);
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        if (!ApiClient.isCanceled(this.owner, this.callback)) {
            long itemId = this.reportItemId;
            // Deleting before notifying lets the callback read the store without the item.
            HuntingQueries.openWritableSession().getEHHuntingReportItemDao().deleteByKey(itemId);
            ApiClient.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(successResponse);
            }
        }
    }

    public DeleteReportItemCallback(final ApiClient owner, ApiClient.ResultCallback resultCallback, final Long reportItemId) {
        owner.super(resultCallback);
        this.owner = owner;
        this.reportItemId = reportItemId;
    }
}
