/*
 * Handles loading one report item. On success it hides loading, stores the item on the presenter
 * and shows it if a view is attached. Errors go to showApiError.
 */
package w5;

import com.application.hunting.dao.EHHuntingReportItem;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;

public final class ReportItemFetchCallback extends EasyhuntRepository.CancelableCallback<EHHuntingReportItem> {
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(EHHuntingReportItem responce) {
		presenter.hideLoading();
		// The item is stored even with no view attached, so the presenter still holds the latest
		// item for later.
		presenter.reportItem = responce;
		if (presenter.isViewAttached()) {
			presenter.view.showReportItem(responce);
		}
	}

	public ReportItemFetchCallback(final HuntingReportItemCreatePresenter presenter) {
		this.presenter = presenter;
	}
}
