package callbacks;

import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;

import api.callback.EasyhuntRepository;

/**
 * Answer to fetching the shown report by id: the stored report becomes the presenter's report and
 * is shown. A report the server did not return (null) leaves the presenter's report as it was.
 */
public final class ReportFetchCallback extends EasyhuntRepository.CancelableCallback<EHHuntingReport> {
    public final HuntingReportInfoPresenter presenter;

    public ReportFetchCallback(final HuntingReportInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final EHHuntingReport report) {
        presenter.hideLoading();
        if (report != null) {
            presenter.report = report;
            presenter.showReport();
        }
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        presenter.showApiError(error, false);
    }
}
