package w5;

import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import reportevents.ReportItemChangedEvent;
import reports.ReportItemRequest;

/**
 * After a report item is created, hides loading and announces the change on the event bus.
 */
public final class ReportItemCreateCallback extends EasyhuntRepository.CancelableCallback<ReportItemRequest.Result> {
	public final HuntingReportItemCreatePresenter presenter;
	public final EHHuntingReportItem reportItem;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(ReportItemRequest.Result responce) {
		presenter.hideLoading();
		// The item given at construction is the one sent; by now it carries the id the server
		// gave it, and that id goes into the event.
		this.presenter.eventBus.post(new ReportItemChangedEvent(this.reportItem.getId()));
	}

	public ReportItemCreateCallback(final HuntingReportItemCreatePresenter presenter, final EHHuntingReportItem reportItem) {
		this.presenter = presenter;
		this.reportItem = reportItem;
	}
}
