/*
 * Callback for saving an edited report item. A success hides loading and tells an attached view,
 * and errors go to showApiError.
 */
package w5;

import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import reports.ReportItemRequest;

public final class ReportItemSaveCallback extends EasyhuntRepository.CancelableCallback<ReportItemRequest.Result> {
	public final EHHuntingReportItem reportItem;
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(ReportItemRequest.Result responce) {
		presenter.hideLoading();
		if (presenter.isViewAttached()) {
			// The view gets the item passed in at construction; the server's Result is ignored.
			presenter.view.onReportItemSaved(reportItem);
		}
	}

	public ReportItemSaveCallback(final HuntingReportItemCreatePresenter presenter, final EHHuntingReportItem reportItem) {
		this.presenter = presenter;
		this.reportItem = reportItem;
	}
}
