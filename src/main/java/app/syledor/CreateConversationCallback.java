package app.syledor;

import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.syledor.SyledorCreatePresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.messages.ConversationCreatedEvent;

public final class CreateConversationCallback extends EasyhuntRepository.CancelableCallback {

    public final SyledorCreatePresenter presenter;

    public CreateConversationCallback(SyledorCreatePresenter syledorCreatePresenter) {
        presenter = syledorCreatePresenter;
    }

    @Override
    public final void onSuccess(Object response) {
        EHSyledorConversation conversation = (EHSyledorConversation) response;
        // The response must be an EHSyledorConversation or the cast throws. Loading is hidden
        // before ConversationCreatedEvent goes out, and SyledorCreateScreen closes on that event.
        presenter.hideLoading();
        presenter.eventBus.post(new
                ConversationCreatedEvent());
    }

    @Override
    public final void onError(EHAPIError error) {
        // Failures go to showApiError with false as the second argument.
        presenter.showApiError(error, false);
    }
}
