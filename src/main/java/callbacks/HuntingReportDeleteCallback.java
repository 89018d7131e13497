package callbacks;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportInfoPresenter;

import api.callback.EasyhuntRepository;

import events.HuntingYearSaveEvent;
import reportevents.CloseReportDetailsEvent;
import retrofit.client.Response;

/**
 * Answer to deleting the shown report. ReportDeleteCallback has already removed it locally by the
 * time onSuccess runs; the details screen is closed and the report list reloads its years.
 */
public final class HuntingReportDeleteCallback extends EasyhuntRepository.CancelableCallback<Response> {
    public final HuntingReportInfoPresenter presenter;
    public final Long reportId;

    public HuntingReportDeleteCallback(final HuntingReportInfoPresenter presenter, final Long reportId) {
        this.presenter = presenter;
        this.reportId = reportId;
    }

    @Override
    public final void onSuccess(final Response response) {
        presenter.hideLoading();
        presenter.eventBus.post(new CloseReportDetailsEvent());
        presenter.eventBus.post(new HuntingYearSaveEvent());
    }

    @Override
    public final void onError(final EHAPIError error) {
        presenter.hideLoading();
        presenter.showApiError(error, false);
    }
}
