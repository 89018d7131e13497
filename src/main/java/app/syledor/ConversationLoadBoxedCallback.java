/*
 * Handles the result of loading one conversation, keyed by a boxed Long id. On success it hides
 * the loading state, announces the change on the app event bus, then reloads and refreshes the
 * presenter's items. On failure it shows the API error.
 */
package app.syledor;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.syledor.SyledorInfoPresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;
import events.ConversationChangedEvent;

public final class ConversationLoadBoxedCallback extends EasyhuntRepository.CancelableCallback {

    /**
     * Passed unchanged to the item query on success.
     */
    public final Long conversationId;
    public final SyledorInfoPresenter presenter;

    public ConversationLoadBoxedCallback(SyledorInfoPresenter syledorInfoPresenter, Long id) {
        presenter = syledorInfoPresenter;
        conversationId = id;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException if the response is of another type.
        EHSyledorConversationItem item = (EHSyledorConversationItem) response;
        presenter.hideLoading();
        EasyhuntApp.eventBus.post(new ConversationChangedEvent());
        // Items come from HuntingQueries, not from the response, and are reloaded only after
        // ConversationChangedEvent is sent.
        presenter.conversationItems = HuntingQueries.findConversationItems(conversationId);
        SyledorInfoPresenter.refreshItems(presenter);
    }

    @Override
    public final void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }
}
