/*
 * Stores one fetched hunting report item under its parent report and returns the stored copy.
 * Unless the request was canceled, it sets the item's report id and inserts the item in a
 * transaction through InsertHuntingReportItems. It then looks the item up by reportItemId for the
 * callback. Failures go to handleFailure.
 */
package api.callback;

import com.application.hunting.dao.DaoSession;
import com.application.hunting.dao.EHHuntingReportItem;

import app.hunting.query.HuntingQueries;
import app.hunting.query.InsertHuntingReportItems;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HuntingReportItemCallback implements Callback<EHHuntingReportItem> {
    public final EasyhuntRepository service;

    public final EasyhuntRepository.ResultCallback<EHHuntingReportItem> callback;
    public final Long reportId;
    public final Long reportItemId;

    public HuntingReportItemCallback(EasyhuntRepository service,
                                     final EasyhuntRepository.ResultCallback<EHHuntingReportItem> callback,
                                     final Long reportId, final Long reportItemId) {
        this.service = service;
        this.callback = callback;
        this.reportId = reportId;
        this.reportItemId = reportItemId;
    }

    @Override
    public void success(EHHuntingReportItem item, Response r) {
        if (EasyhuntRepository.isCanceled(service, callback)) return;

        // The report id given at construction replaces whatever the response item held, so the
        // insert ties the item to that report.
        item.setReportId(reportId);

        // insert
        final DaoSession session = HuntingQueries.openWritableSession();
        session.runInTx(new InsertHuntingReportItems(session, Collections.singletonList(item)));

        if (callback != null) {
            // The callback sees the database row, not the response item, so reportItemId must be
            // the id of the item just inserted.
            final EHHuntingReportItem itemV2 =
                    HuntingQueries.findHuntingReportItemById(reportItemId);

            callback.onSuccess(itemV2);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        service.handleFailure(callback, error, true);
    }
}
