/*
 * Refreshes one hunting report. Unless the request was canceled, it links the report's items, dogs
 * and hunters, then saves the report together with the JSON array parsed from the raw response. It
 * then reads the report back by id and gives that stored copy to the callback.
 */
package api.callback;

import com.application.hunting.dao.EHHuntingReport;

import app.hunting.query.HuntingQueries;

import java.util.Collections;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class HuntingReportByIdCallback implements Callback<EHHuntingReport> {
    public final EasyhuntRepository service;

    public final EasyhuntRepository.ResultCallback<EHHuntingReport> callback;
    public final Long reportId;

    public HuntingReportByIdCallback(final EasyhuntRepository service,
                                   final EasyhuntRepository.ResultCallback<EHHuntingReport> callback, final Long reportId) {
        this.service = service;
        this.callback = callback;
        this.reportId = reportId;
    }

    @Override
    public void success(EHHuntingReport report, Response r) {
        if (EasyhuntRepository.isCanceled(service, callback)) return;

        // link items
        HuntingQueries.linkItemsToReports(Collections.singletonList(report));

        // All three kinds of links are made before saveHuntingReports, so the save sees the fully
        // linked report.
        HuntingQueries.linkDogsToReports(Collections.singletonList(report));
        HuntingQueries.linkHuntersToReports(Collections.singletonList(report));

        HuntingQueries.saveHuntingReports(Collections.singletonList(report),
                EasyhuntRepository.parseJsonArray(service, r));

        if (callback != null) {
            // The callback gets the report re-read by reportId, not the response object, so
            // reportId must match the id of the report just saved.
            final EHHuntingReport reportV2 = HuntingQueries.findHuntingReportById(reportId);

            callback.onSuccess(reportV2);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        service.handleFailure(callback, error, true);
    }
}
