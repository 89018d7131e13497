/*
 * Completes a load of one conversation. Success updates the presenter's items for conversationId
 * and redraws them, and failure shows the API error without changing them.
 */
package app.syledor;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.syledor.SyledorInfoPresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;
import events.ConversationChangedEvent;

public final class ConversationLoadCallback extends EasyhuntRepository.CancelableCallback {

    /**
     * This is a primitive long, so a null id cannot be passed in, and the same value drives the
     * item query.
     */
    public final long conversationId;
    public final SyledorInfoPresenter presenter;

    public ConversationLoadCallback(SyledorInfoPresenter syledorInfoPresenter, long id) {
        presenter = syledorInfoPresenter;
        conversationId = id;
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException when the response is not an
        // EHSyledorConversationItem.
        EHSyledorConversationItem item = (EHSyledorConversationItem) response;
        // Items are reloaded through HuntingQueries instead of taken from the response.
        // ConversationChangedEvent is sent before that reload and the view refresh.
        presenter.hideLoading();
        EasyhuntApp.eventBus.post(new ConversationChangedEvent());
        presenter.conversationItems = HuntingQueries.findConversationItems(conversationId);
        SyledorInfoPresenter.refreshItems(presenter);
    }

    @Override
    public final void onError(EHAPIError error) {
        // The error path leaves conversationItems untouched.
        presenter.showApiError(error, false);
    }
}
