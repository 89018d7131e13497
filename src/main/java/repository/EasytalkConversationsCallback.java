package repository;

import com.application.hunting.dao.EHSyledorConversation;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.client.Response;

/**
 * Stores a fetched page of conversations with their participants and hands the page on. The first
 * page (lastId 0) replaces the stored conversations; later pages are merged into them. A canceled
 * request changes nothing.
 */
public final class EasytalkConversationsCallback extends EasyhuntRepository.RequestCallback<List<EHSyledorConversation>> {
    public final EasyhuntRepository repository;
    public final long lastId;

    public EasytalkConversationsCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final long lastId) {
        repository.super(cb);
        this.repository = repository;
        this.lastId = lastId;
    }

    @Override
    public final void success(List<EHSyledorConversation> conversations, Response response) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            HuntingQueries.linkParticipantsToConversations(conversations);
            HuntingQueries.saveConversations(conversations, lastId == 0);
            EasyhuntRepository.ResultCallback<List<EHSyledorConversation>> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(conversations);
            }
        }
    }
}
