package w5;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import reportevents.ReportItemChangedEvent;
import retrofit.client.Response;

/**
 * After a report item is created, hides loading and announces the change on the event bus.
 */
public final class ReportItemCreateCallback extends EasyhuntRepository.CancelableCallback<Response> {
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(Response responce) {
		presenter.hideLoading();
		// Needs presenter.reportItem to be set by the time the call succeeds, since its id goes
		// into the event.
		this.presenter.appEventBus.post(new ReportItemChangedEvent(this.presenter.reportItem.getId()));
	}

	public ReportItemCreateCallback(final HuntingReportItemCreatePresenter presenter) {
		this.presenter = presenter;
	}
}
