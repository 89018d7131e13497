/*
 * Callback for sending a report chat message. It reports the outcome only by posting events on the
 * presenter's event bus and never touches the view directly.
 */
package w5;

import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.reports.HuntingReportItemCreatePresenter;

import api.callback.EasyhuntRepository;
import app.model.ShootObservation;
import chat.MessageSendFailedEvent;
import chat.MessageSentEvent;
import reportevents.ReportMessageSentEvent;
import retrofit.client.Response;

public final class ReportItemChatSendCallback extends EasyhuntRepository.CancelableCallback<Response> {
	public final ShootObservation chatMessageRequest;
	public final HuntingReportItemCreatePresenter presenter;

	@Override
	public final void onError(EHAPIError error) {
		// The failure event carries no details, so the EHAPIError is not passed on.
		this.presenter.eventBus.post(new MessageSendFailedEvent());
	}

	@Override
	public final void onSuccess(Response response) {
		// The sent request goes out in MessageSentEvent, and ReportMessageSentEvent is posted
		// after it, in that order.
		this.presenter.eventBus.post(new MessageSentEvent(this.chatMessageRequest));
		this.presenter.eventBus.post(new ReportMessageSentEvent());
	}

	public ReportItemChatSendCallback(final HuntingReportItemCreatePresenter presenter, final ShootObservation chatMessageRequest) {
		this.presenter = presenter;
		this.chatMessageRequest = chatMessageRequest;
	}
}
