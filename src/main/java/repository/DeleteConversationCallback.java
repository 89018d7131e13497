package repository;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Removes the conversation and its items locally once the server deleted it, then hands the
 * response to the callback. A canceled request keeps the local copy.
 */
public final class DeleteConversationCallback extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository repository;
    public final Long conversationId;

    public DeleteConversationCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final Long conversationId) {
        repository.super(cb);
        this.repository = repository;
        this.conversationId = conversationId;
    }

    @Override
    public final void success(Response response, Response response2) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            HuntingQueries.openWritableSession().getEHSyledorConversationItemDao()
                    .deleteInTx(HuntingQueries.findConversationItems(conversationId));
            HuntingQueries.openWritableSession().getEHSyledorConversationDao().deleteByKey(conversationId);
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
