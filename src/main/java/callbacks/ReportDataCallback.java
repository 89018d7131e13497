package callbacks;

import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportEditingPresenter;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.client.Response;

/**
 * Waits until the animals and hunt types the report form offers are stored, then binds the edited
 * report together with the team's stored dogs.
 */
public final class ReportDataCallback extends EasyhuntRepository.CancelableCallback<Response> {
    public final HuntingReportEditingPresenter presenter;
    public final EHHuntingReport report;

    public ReportDataCallback(final HuntingReportEditingPresenter presenter, final EHHuntingReport report) {
        this.presenter = presenter;
        this.report = report;
    }

    @Override
    public final void onSuccess(final Response response) {
        presenter.hideLoading();
        // A report id that is not stored locally leaves nothing to bind.
        if (presenter.isViewAttached() && report != null) {
            List<EHDog> dogs = HuntingQueries.findAllDogs();
            presenter.view.bindReport(report, dogs);
        }
    }

    @Override
    public final void onError(final EHAPIError error) {
        HuntingReportEditingPresenter.handleError(presenter, error);
    }
}
