/*
 * When the server answers a reply request and it was not canceled, the returned item is saved as a
 * one-element list and the same object is passed on. The false flag is the one
 * FetchConversationItemsCallback also passes.
 */
package repository;

import com.application.hunting.dao.EHSyledorConversationItem;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import java.util.Collections;

import retrofit.client.Response;

/**
 * Stores the reply the server created, then hands it to the callback. A canceled request changes
 * nothing.
 */
public final class ReplyConversationCallback extends EasyhuntRepository.RequestCallback<EHSyledorConversationItem> {
    public final EasyhuntRepository repository;

    public ReplyConversationCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb) {
        // The qualified super call is needed because RequestCallback is an inner class of
        // EasyhuntRepository.
        repository.super(cb);
        this.repository = repository;
    }

    @Override
    public final void success(EHSyledorConversationItem item, Response response) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            HuntingQueries.saveConversationItems(Collections.singletonList(item), false);
            // The callback is read once into a local, so the null check and the call use the same
            // reference.
            EasyhuntRepository.ResultCallback<EHSyledorConversationItem> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(item);
            }
        }
    }
}
