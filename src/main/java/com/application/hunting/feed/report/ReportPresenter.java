package com.application.hunting.feed.report;

import com.application.hunting.common.mvp.LcaPresenterBase;

import posts.PostReportDataSource;

import users.UserReportDataSource;

import reports.ReportDataSource;
import reports.ReportView;

public class ReportPresenter extends LcaPresenterBase<ReportView> {


    public ReportDataSource mDataSource;
    public ReportFragment.ReportType reportType;
    public Long objectId;

    /**
     * USER and POST each get their own data source. A null type leaves mDataSource null. objectId
     * is only stored here.
     */
    public ReportPresenter(ReportFragment.ReportType reportType, Long objectId) {
        this.objectId = objectId;
        this.reportType = reportType;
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
        stopLifecycle();
    }

    @Override
    public void onDetach() {
        startLifecycle();
    }

    @Override
    public void onNetworkChanged( boolean active) {
        // Reasons are refreshed on a network change only while a view is attached; otherwise the
        // event is dropped.
        if (!isViewAttached()) {
            return;
        }
        view.updateReasons();
    }

    @Override
    public void onDestroy() {

    }
}
