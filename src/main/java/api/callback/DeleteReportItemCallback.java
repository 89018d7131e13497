/*
 * Confirms a hunting report item deletion. Unless the request is canceled, it removes the row with
 * reportItemId through the report item DAO and then passes the Response to the optional callback.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class DeleteReportItemCallback extends EasyhuntRepository.RequestCallback {
    public final EasyhuntRepository owner;
    public final Long reportItemId;

    @Override
    public final void failure(RetrofitError error) {
        // The third argument is the flag that GenericCallback calls useStandardErrorHandler; here
        // it is true.
        this.owner.handleFailure(this.callback, error, true);
    }

    @Override
    public final void success(Object obj, Response response) {
        Response successResponse = (Response) obj;
        if (!EasyhuntRepository.isCanceled(this.owner, this.callback)) {
            // reportItemId must not be null, because it is unboxed to long here.
            long itemId = this.reportItemId;
            HuntingQueries.openWritableSession().getEHHuntingReportItemDao().deleteByKey(itemId);
            EasyhuntRepository.ResultCallback<Response> callback = this.callback;
            if (callback != null) {
                callback.onSuccess(successResponse);
            }
        }
    }

    public DeleteReportItemCallback(final EasyhuntRepository owner, EasyhuntRepository.ResultCallback resultCallback, final Long reportItemId) {
        owner.super(resultCallback);
        this.owner = owner;
        this.reportItemId = reportItemId;
    }
}
