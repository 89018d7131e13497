/*
 * Presenter for editing a hunting report, which is either an existing report found by id or a new
 * one when the id is null. onDestroy registers on the event bus and builds or reads the report. It
 * then starts two requests: an animals fetch through ReportDataCallback and a team union
 * connection lookup through TeamUnionCallback. Each request first cancels any earlier callback of
 * the same kind. Synced, updated and loaded report events all call showReport, which rereads the
 * report from storage. applyUserInfo and handleError are static and take the presenter as an
 * argument, updating its user state or view.
 */
package com.application.hunting.team.reports;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;

import java.util.Objects;

import org.joda.time.DateTime;

import app.hunting.query.HuntingQueries;

import account.UserInfo;

import api.callback.EasyhuntRepository;

import callbacks.ReportCreateCallback;
import callbacks.ReportDataCallback;
import callbacks.ReportDeleteCallback;
import callbacks.ReportUpdateCallback;
import callbacks.TeamUnionCallback;

import contracts.HuntingReportEditingActions;
import contracts.HuntingReportEditingView;

import events.ReportSyncedEvent;
import events.ReportUpdatedEvent;
import events.ReportsLoadedEvent;

public class HuntingReportEditingPresenter
    extends LcaPresenterBase<HuntingReportEditingView>
    implements HuntingReportEditingActions {
    /**
     * These three callbacks are not assigned here; releaseResources cancels each one that is
     * non-null.
     */
    public ReportUpdateCallback updateCallback;
    public ReportCreateCallback createCallback;
    public ReportDeleteCallback deleteCallback;

    /**
     * Null means a new, unsaved report: showReport does nothing, and onDestroy creates a fresh
     * report object.
     */
    public Long reportId;
    public EHHuntingReport report;

    public ReportDataCallback reportFetchCallback;

    public TeamUnionCallback reportCallback;

    public Long userId;
    public String userName;
    /**
     * Becomes true only through applyUserInfo, when the user has a non-zero id and a non-empty
     * name.
     */
    public Boolean hasUser = false;

    public ReportInfoTabMenuHelper.ReportInfoTabBarEnum tabBar = null;

    public HuntingReportEditingPresenter(Long reportId) {
        this.reportId = reportId;
    }

    /**
     * Rereads the report from local storage on each call, so changes announced by bus events are
     * shown. Does nothing while no view is attached, or for a new report that has no id yet.
     */
    public final void showReport() {
        if (isViewAttached() && reportId != null) {
            hideLoading();
            view.setReport(
                HuntingQueries.findHuntingReportById(reportId)
            );
        }
    }

    public static void applyUserInfo(HuntingReportEditingPresenter presenter, UserInfo userInfo) {
        if (userInfo != null) {
            presenter.userId = userInfo.getId();
            presenter.userName = userInfo.getName();

            // For example, an id of 0 or an empty name gives false, while an id of 7 with a
            // non-empty name gives true.
            boolean result = presenter.userId != null
                && presenter.userId.intValue() != 0
                && presenter.userName != null
                && presenter.userName.length() != 0;
            presenter.hasUser = result;
        } else {
            presenter.hasUser = false;
        }

        // The view's team union switch is refreshed after every change, including a reset caused
        // by null user info.
        if (presenter.isViewAttached()) {
            presenter.view.setupTeamUnionSwitch();
        }
    }

    /**
     * Hides loading before showing the error's cause text; when no view is attached the error is
     * dropped.
     */
    public static void handleError(HuntingReportEditingPresenter presenter, EHAPIError ehapiError) {
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
            presenter.view.showErrorText(ehapiError.getCauseString());
        }
    }

    @Override
    public final void onNetworkChanged(boolean online) {
        // The online flag is ignored, and every change just asks the view to refresh.
        if (isViewAttached()) {
            view.onReportUpdated();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
        // Registering first lets bus events that arrive while the requests below run reach
        // showReport.
        registerToBus();

        EasyhuntRepository repository = EasyhuntApp.repository;

        EHHuntingReport report;
        if (this.reportId == null) {
            report = new EHHuntingReport();
            // Dates are stored in whole seconds: millis / 1000 truncates, e.g. 12,345 ms becomes
            // 12 s. Start and end begin equal.
            long now = DateTime.now().getMillis() / 1000;

            report.setStartDate(now);
            report.setEndDate(now);
            report.initializeSublists();
        } else {
            report = HuntingQueries.findHuntingReportById(reportId);
        }
        this.report = report;

        // The earlier callback is cancelled so that a repeated call never leaves two fetches
        // writing into this presenter.
        if (reportFetchCallback != null) {
            reportFetchCallback.cancel();
        }
        reportFetchCallback = new ReportDataCallback(this, report);
        // Loading is shown once for each request started.
        onShowLoading();
        apiService.fetchAnimals(reportFetchCallback);

        if (reportCallback != null) {
            reportCallback.cancel();
        }
        reportCallback = new TeamUnionCallback(this);
        onShowLoading();
        // Fails with a NullPointerException before the network call if the app repository is not
        // set.
        Objects.requireNonNull(repository);
        // The repository wraps TeamUnionCallback into the retrofit callback that the API call
        // needs.
        retrofit.Callback connectionCallback = repository.createCallback(reportCallback);
        repository.api.getTeamUnionConnection(
            connectionCallback
        );
    }

    @Override
    public void onEventMainThread(ReportSyncedEvent event) {
        showReport();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();

        if (updateCallback != null) {
            updateCallback.cancel();
        }
        if (createCallback != null) {
            createCallback.cancel();
        }
        if (deleteCallback != null) {
            deleteCallback.cancel();
        }
        if (reportFetchCallback != null) {
            reportFetchCallback.cancel();
        }

    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }

    @Override
    public final void detachView() {
        // Loading is hidden while the view is still set, then unregistering stops bus events from
        // calling showReport.
        hideLoading();

        unregisterFromBus();
        view = null;
    }

    @Override
    public void onEventMainThread(ReportUpdatedEvent event) {
        showReport();
    }

    @Override
    public void onEventMainThread(ReportsLoadedEvent event) {
        showReport();
    }

}
