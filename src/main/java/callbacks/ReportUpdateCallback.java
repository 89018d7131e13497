/*
 * Handles the server's answer to saving an existing report. On success it hides loading and posts
 * three bus events; on failure it hands the error to the editing presenter's shared handler.
 */
package callbacks;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;

import api.callback.EasyhuntRepository;

import events.HuntingReportSaveEvent;
import events.ReportUpdatedEvent;
import reportevents.SaveReportInfoEvent;
import reports.ReportRequest;

/**
 * Answer to saving an existing report: screens showing it reread it, the report list reloads and
 * the editor closes.
 */
public final class ReportUpdateCallback extends EasyhuntRepository.CancelableCallback<ReportRequest.Result> {
    public final HuntingReportEditingPresenter presenter;

    public ReportUpdateCallback(final HuntingReportEditingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final ReportRequest.Result result) {
        // Loading is hidden before any event goes out, so it is gone whatever the subscribers do
        // next.
        presenter.hideLoading();
        presenter.eventBus.post(new ReportUpdatedEvent());
        presenter.eventBus.post(new HuntingReportSaveEvent());
        presenter.eventBus.post(new SaveReportInfoEvent());
    }

    @Override
    public final void onError(final EHAPIError error) {
        // The data and delete callbacks use the same static handler, so every editor request
        // reports errors the same way.
        HuntingReportEditingPresenter.handleError(presenter, error);
    }
}
