package callbacks;

import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;

import api.callback.EasyhuntRepository;

/**
 * Hands a changed report to the info presenter, which keeps it and shows it again while a view is
 * attached. Errors are shown without forcing a dialog.
 */
public final class ReportInfoCallback extends EasyhuntRepository.CancelableCallback<EHHuntingReport> {
    public final HuntingReportInfoPresenter presenter;

    public ReportInfoCallback(final HuntingReportInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final EHHuntingReport report) {
        presenter.hideLoading();
        if (report != null) {
            presenter.report = report;
            if (presenter.isViewAttached()) {
                presenter.view.onReportUpdated(report);
            }
        }
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        presenter.showApiError(error, false);
    }
}
