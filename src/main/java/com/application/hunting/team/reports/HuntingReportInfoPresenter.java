/*
 * Presenter that shows one hunting report and loads its feed entry for comments. It is built
 * either from a report in hand or from an id; with an id, the constructor starts a fetch and
 * report stays null until the callback supplies it. Bus events for synced, updated and loaded
 * reports, and for updated report items, call showReport, which rereads the stored report by id.
 * fetchFeedEntry requests the report's feed entry, stores it on success and asks the view to
 * refresh comments. onDestroy registers on the bus, detachView unregisters, and releaseResources
 * cancels a pending feed entry request.
 */
package com.application.hunting.team.reports;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.feed.FeedEntry;

import java.util.Objects;

import app.events.reports.ReportItemUpdatedEvent;
import events.ReportSyncedEvent;
import events.ReportUpdatedEvent;
import events.ReportsLoadedEvent;

import app.hunting.query.HuntingQueries;

import callbacks.HuntingReportDeleteCallback;
import callbacks.ReportFetchCallback;
import callbacks.ReportInfoCallback;

import api.callback.EasyhuntRepository;
import api.callback.HuntingReportByIdCallback;

import contracts.HuntingReportInfoActions;
import contracts.HuntingReportInfoView;

public class HuntingReportInfoPresenter
    extends LcaPresenterBase<HuntingReportInfoView>
    implements HuntingReportInfoActions {
    public EHHuntingReport report;
    /**
     * Assigned only in the success path of fetchFeedEntry.
     */
    public FeedEntry feedEntry;

    public ReportInfoCallback reportCallback;

    public EasyhuntRepository.CancelableCallback feedEntryCallback;
    public ReportFetchCallback reportFetchCallback;
    public HuntingReportDeleteCallback deleteReportCallback;

    public ReportInfoTabMenuHelper.ReportInfoTabBarEnum tabBar = null;

    public HuntingReportInfoPresenter(EHHuntingReport report) {
        this.report = report;
    }

    /**
     * This constructor starts a fetch by id; report stays null until ReportFetchCallback stores
     * the fetched report.
     */
    public HuntingReportInfoPresenter(Long reportId) {
        if (reportFetchCallback != null) {
            reportFetchCallback.cancel();
        }
        reportFetchCallback = new ReportFetchCallback(this);
        onShowLoading();

        // Uses the base class's apiService and fails with a NullPointerException before the
        // request if it is null.
        EasyhuntRepository repository = this.apiService;
        Objects.requireNonNull(repository);
        // The wrapper receives the repository, the fetch callback and the id it passes along with
        // the request.
        HuntingReportByIdCallback byIdCallback = new HuntingReportByIdCallback(repository, reportFetchCallback, reportId);
        repository.api.fetchReportById(
            reportId,
            byIdCallback
        );
    }

    /**
     * Does nothing when no feed entry request has been started.
     */
    public final void cancelFeedEntryFetch() {
        if (feedEntryCallback != null) {
            feedEntryCallback.cancel();
        }
    }

    /**
     * Rereads by id so the view gets the latest stored state rather than the held object. Does
     * nothing while a report fetched by id has not arrived.
     */
    public final void showReport() {
        if (isViewAttached() && report != null) {
            view.onReportUpdated(HuntingQueries.findHuntingReportById(
                report.getId())
            );
        }
    }

    public final void fetchFeedEntry() {
        // A report fetched by id that hasn't arrived has no feed entry to ask for yet.
        if (report == null) {
            return;
        }
        // Cancelling first ensures that only the latest request's response updates the presenter.
        cancelFeedEntryFetch();
        feedEntryCallback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public final void onError(EHAPIError error) {
                HuntingReportInfoPresenter.this.hideLoading();
                // Cancels its own callback on error, then reports the error through the base
                // class.
                HuntingReportInfoPresenter.this.cancelFeedEntryFetch();
                HuntingReportInfoPresenter.this.showApiError(error, false);
            }

            @Override
            public final void onSuccess(Object value) {
                // The cast expects the response value to be a FeedEntry; any other type throws a
                // ClassCastException.
                FeedEntry feedEntry = (FeedEntry) value;
                HuntingReportInfoPresenter.this.hideLoading();
                HuntingReportInfoPresenter presenter = HuntingReportInfoPresenter.this;
                // The entry is stored before the view check, so it is kept even when no view is
                // attached.
                presenter.feedEntry = feedEntry;

                if (presenter.isViewAttached()) {
                    presenter.view.refreshComments();
                }
            }
        };

        onShowLoading();
        // Uses the app-wide repository, unlike the constructor, which uses apiService.
        EasyhuntRepository repository = EasyhuntApp.repository;
        Long id = report.getId();
        repository.api.fetchFeedEntryByReportId(id, repository.createCallback(feedEntryCallback));
    }

    @Override
    public final void onNetworkChanged(boolean online) {
        // The online flag is ignored; every change asks the view to refresh all its views.
        if (isViewAttached()) {
            view.refreshViews();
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
        // The bus is registered here; detachView is where it is unregistered.
        registerToBus();
    }

    @Override
    public void onEventMainThread(ReportSyncedEvent event) {
        showReport();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // Only the feed entry request is cancelled here, after the base class has released its own
        // resources.
        cancelFeedEntryFetch();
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
        // Hides loading while the view is still set, then unregisters so bus events no longer
        // reach showReport.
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

    @Override
    public void onEventMainThread(ReportItemUpdatedEvent event) {
        showReport();
    }

}
