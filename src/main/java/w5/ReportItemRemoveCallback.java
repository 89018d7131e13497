package w5;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import reportevents.ReportItemRemovedEvent;
import responses.ServerResponse;

/**
 * Finishes removing a report item, then announces the removal so lists can drop it.
 */
public final class ReportItemRemoveCallback extends EasyhuntRepository.SimpleCallback<ServerResponse.Result> {
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError2(EHAPIError error) {
		presenter.showApiError(error, false);
	}

	@Override
	public final void onSuccess(ServerResponse.Result responce) {
		presenter.hideLoading();
		// The event carries no id, so listeners must work out what changed on their own.
		presenter.appEventBus.post(new ReportItemRemovedEvent());
	}

	public ReportItemRemoveCallback(final HuntingReportItemCreatePresenter presenter) {
		this.presenter = presenter;
	}
}
