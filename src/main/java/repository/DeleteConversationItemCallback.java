package repository;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Removes the item locally once the server deleted it, then hands the response to the callback.
 * A canceled request keeps the local item.
 */
public final class DeleteConversationItemCallback extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository repository;
    public final Long conversationItemId;

    public DeleteConversationItemCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final Long conversationItemId) {
        repository.super(cb);
        this.repository = repository;
        this.conversationItemId = conversationItemId;
    }

    @Override
    public final void success(Response response, Response response2) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            HuntingQueries.openWritableSession().getEHSyledorConversationItemDao().deleteByKey(conversationItemId);
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
