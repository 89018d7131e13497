/*
 * Callback for deleting a report item. Errors go to showApiError, and a success hides loading and
 * posts DeleteReportItemEvent on the presenter's bus.
 */
package w5;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import reportevents.DeleteReportItemEvent;
import retrofit.client.Response;

public final class ReportItemRemoveCallback extends EasyhuntRepository.CancelableCallback<Response> {
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(Response responce) {
		presenter.hideLoading();
		// There is no view check here, since the result reaches subscribers through the bus rather
		// than the view.
		presenter.eventBus.post(new DeleteReportItemEvent());
	}

	public ReportItemRemoveCallback(final HuntingReportItemCreatePresenter presenter) {
		this.presenter = presenter;
	}
}
