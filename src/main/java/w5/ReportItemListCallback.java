/*
 * Receives the dog list for a report item. If a view is attached, it stores the list on the
 * presenter and opens the dog picker.
 */
package w5;

import com.application.hunting.dao.EHDog;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;

import java.util.List;

public final class ReportItemListCallback extends EasyhuntRepository.CancelableCallback<List<EHDog>> {
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(List<EHDog> dogs) {
		presenter.hideLoading();
		if (presenter.isViewAttached()) {
			// With no view attached, the list is dropped and presenter.dogs keeps its previous
			// value.
			presenter.dogs = dogs;
			presenter.view.showDogPicker();
		}
	}

	public ReportItemListCallback(final HuntingReportItemCreatePresenter presenter) {
		this.presenter = presenter;
	}
}
