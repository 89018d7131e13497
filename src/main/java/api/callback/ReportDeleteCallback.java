/*
 * Runs after the server confirms that a report was deleted. Unless the request was canceled, it
 * removes the report with reportId from the local database and then passes the response to the
 * optional callback.
 */
package api.callback;

import app.hunting.query.HuntingQueries;

import com.application.hunting.dao.DaoSession;

import retrofit.client.Response;

public final class ReportDeleteCallback extends EasyhuntRepository.RequestCallback<Response> {
    public final Long reportId;
    public final EasyhuntRepository service;

    public ReportDeleteCallback(final EasyhuntRepository service,
                                final EasyhuntRepository.ResultCallback<Response> callback, final Long reportId) {
        service.super(callback);

        this.service = service;
        this.reportId = reportId;
    }

    @Override
    public void success(Response response, Response r) {
        if (EasyhuntRepository.isCanceled(service, callback)) return;

        // delete
        final DaoSession session = HuntingQueries.openWritableSession();
        // The key is the id captured when the request was made, not a value read from the
        // response.
        session.getEHHuntingReportDao().deleteByKey(reportId);

        if (callback != null) {
            callback.onSuccess(response);
        }
    }
}
