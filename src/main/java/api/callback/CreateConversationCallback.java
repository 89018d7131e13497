/*
 * Handles the server's reply to creating a conversation. Unless the caller's callback was
 * canceled, the new conversation is linked to its participants and saved locally. The caller then
 * gets the row read back from the database by its id, not the response object. Failures go through
 * the repository's shared failure handling, with the standard error events.
 */
package api.callback;

import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.dao.EHSyledorConversationDao;

import app.hunting.query.HuntingQueries;

import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class CreateConversationCallback extends EasyhuntRepository.RequestCallback {
   public final EasyhuntRepository repository;

   public CreateConversationCallback(final EasyhuntRepository repository, EasyhuntRepository.ResultCallback cb) {
      // RequestCallback is an inner class of the repository, so its constructor needs the
      // repository as the enclosing instance.
      repository.super(cb);
      this.repository = repository;
   }

   @Override
   public final void failure(RetrofitError error) {
      this.repository.handleFailure(this.callback, error, true);
   }

   @Override
   public final void success(Object conversation, Response response) {
      EHSyledorConversation created = (EHSyledorConversation) conversation;
      if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
         HuntingQueries.linkParticipantsToConversations(Collections.singletonList(created));
         HuntingQueries.saveConversations(Collections.singletonList(created), false);
         EasyhuntRepository.ResultCallback<EHSyledorConversation> cb = this.callback;
         if (cb != null) {
            Long id = created.getId();
            // The read-back returns the stored entity as saved with its participant links. If no
            // row has the id, unique() yields null.
            cb.onSuccess((EHSyledorConversation) HuntingQueries.openSession().getEHSyledorConversationDao().queryBuilder()
                  .where(EHSyledorConversationDao.Properties.Id.eq(id)).unique());
         }
      }
   }
}
