/*
 * Records the unread conversation ids a request returns. Unless the request was canceled, it
 * stores them in the shared MessageCounters instance and then hands the same list to the result
 * callback, if one is set.
 */
package api.callback;

import com.application.hunting.firebase.messaging.MessageCounters;

import java.util.List;

import retrofit.client.Response;

public final class ConversationIdsCallback extends EasyhuntRepository.RequestCallback<List<Long>> {
    public final EasyhuntRepository service;

    public ConversationIdsCallback(final EasyhuntRepository service) {
        // RequestCallback is an inner class of EasyhuntRepository, so its constructor needs this
        // qualified super call; null is passed as the result callback.
        service.super(null);
        this.service = service;
    }

    @Override
    public void success(List<Long> conversationIds, Response s) {
        if (EasyhuntRepository.isCanceled(service, callback)) {
            return;
        }

        MessageCounters.getInstance().setUnreadConversationIds(conversationIds);

        EasyhuntRepository.ResultCallback<List<Long>> cb = callback;
        if (cb != null) {
            cb.onSuccess(conversationIds);
        }
    }
}
