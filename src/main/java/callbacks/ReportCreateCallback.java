package callbacks;

import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;

import api.callback.EasyhuntRepository;

import events.HuntingReportSaveEvent;
import reportevents.SaveReportInfoEvent;
import reports.ReportRequest;

/**
 * Answer to creating a new report. The report already carries the id the server gave it, which
 * the presenter keeps so a later save updates it instead of creating it again; then the editor
 * closes and the report list reloads.
 */
public final class ReportCreateCallback extends EasyhuntRepository.CancelableCallback<ReportRequest.Result> {
    public final HuntingReportEditingPresenter presenter;
    public final EHHuntingReport report;

    public ReportCreateCallback(final HuntingReportEditingPresenter presenter, final EHHuntingReport report) {
        this.presenter = presenter;
        this.report = report;
    }

    @Override
    public final void onSuccess(final ReportRequest.Result result) {
        presenter.hideLoading();
        presenter.reportId = report.getId();
        presenter.eventBus.post(new HuntingReportSaveEvent());
        presenter.eventBus.post(new SaveReportInfoEvent());
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        if (presenter.isViewAttached()) {
            presenter.view.showCreateReportError(error.getCauseString());
        }
    }
}
