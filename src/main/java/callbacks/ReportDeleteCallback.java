package callbacks;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;

import api.callback.EasyhuntRepository;

import events.HuntingYearSaveEvent;
import reportevents.CloseReportInfoEvent;
import retrofit.client.Response;

/**
 * Answer to deleting the edited report (the local copy is removed by the repository's own
 * callback): the editor closes and the report list reloads.
 */
public final class ReportDeleteCallback extends EasyhuntRepository.CancelableCallback<Response> {
    public final HuntingReportEditingPresenter presenter;

    public ReportDeleteCallback(final HuntingReportEditingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Response response) {
        presenter.hideLoading();
        presenter.eventBus.post(new CloseReportInfoEvent());
        presenter.eventBus.post(new HuntingYearSaveEvent());
    }

    @Override
    public final void onError(final EHAPIError error) {
        HuntingReportEditingPresenter.handleError(presenter, error);
    }
}
