/*
 * Holds the report type and object id for the report screen and picks its data source:
 * UserReportDataSource for USER, PostReportDataSource for POST, none for a null type. Attach and
 * detach start and stop the base lifecycle. Network changes ask an attached view to refresh its
 * reasons. sendReport sends the picked reason through the data source and answers on the event bus
 * or through the view.
 */
package com.application.hunting.feed.report;

import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.R;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;

import feedevents.ReportSentEvent;

import retrofit.client.Response;

import posts.PostReportDataSource;

import users.UserReportDataSource;

import reports.ReportDataSource;
import reports.ReportView;

public class ReportPresenter extends LcaPresenterBase<ReportView> {


    public ReportDataSource mDataSource;
    public ReportFragment.ReportType reportType;
    public Long objectId;

    public ReportPresenter(ReportFragment.ReportType reportType, Long objectId) {
        this.objectId = objectId;
        this.reportType = reportType;
        // The data source stays null when reportType is null, and sendReport then returns at once.
        mDataSource = null;
        if (reportType != null) {
            if (reportType == ReportFragment.ReportType.USER) {
                mDataSource = new UserReportDataSource();
            }
            else if (reportType == ReportFragment.ReportType.POST) {
                mDataSource = new PostReportDataSource();
            }
        }
    }

    @Override
    public void onAttach() {
        startLifecycle();
    }

    @Override
    public void onDetach() {
        stopLifecycle();
    }

    @Override
    public void onNetworkChanged( boolean active) {
        // After detach there is no view to refresh, so the call is skipped.
        if (!isViewAttached()) {
            return;
        }
        view.updateReasons();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends the report of the object with the picked reason. Once the server took it, a
     * ReportSentEvent closes the screen; otherwise the view tells that it could not be sent.
     */
    public void sendReport(String reason) {
        // With no data source or no id, nothing is sent and no loading indicator is shown.
        if (mDataSource == null || objectId == null) {
            return;
        }
        // The loading indicator shown here is hidden in both callbacks, on success and on error.
        onShowLoading();
        mDataSource.sendReport(apiService, objectId, ReportDataSource.createBody(reason),
                new EasyhuntRepository.CancelableCallback<Response>() {
                    @Override
                    public void onSuccess(Response response) {
                        hideLoading();
                        // The event goes through the bus, so it is posted even if the view has
                        // detached meanwhile.
                        eventBus.post(new ReportSentEvent());
                    }

                    @Override
                    public void onError(EHAPIError error) {
                        hideLoading();
                        // The error text is resolved from a string resource here, and the view's
                        // showError then passes it through translate.
                        if (isViewAttached()) {
                            view.showError(context.getString(R.string.report_send_failed));
                        }
                    }
                });
    }
}
