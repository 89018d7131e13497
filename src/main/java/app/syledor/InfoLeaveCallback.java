/*
 * Finishes a leave-conversation request. On success, loading is hidden and ConversationLeftEvent
 * is posted on the presenter's event bus. On failure, the API error is shown.
 */
package app.syledor;

import com.application.hunting.syledor.SyledorInfoPresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.messages.ConversationLeftEvent;
import retrofit.client.Response;

public final class InfoLeaveCallback extends EasyhuntRepository.CancelableCallback {

    public final SyledorInfoPresenter presenter;

    public InfoLeaveCallback(SyledorInfoPresenter syledorInfoPresenter) {
        presenter = syledorInfoPresenter;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast needs a Retrofit Response and throws ClassCastException otherwise.
        Response retrofitResponse = (Response) response;
        presenter.hideLoading();
        // The event carries the presenter's conversationId as read at completion time.
        presenter.eventBus.post(new ConversationLeftEvent(presenter.conversationId));
    }

    @Override
    public final void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }
}
