/*
 * When the server accepts an edit, the stored item is reloaded by its id and only the subject and
 * text from the request are written to it. Its other stored fields are kept as they are. The
 * server's returned object is used only when no local copy exists.
 */
package repository;

import com.application.hunting.dao.EHSyledorConversationItem;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Once the server accepted an edited item, writes the new subject and text to the stored item and
 * hands the callback the stored item. A canceled request changes nothing.
 */
public final class UpdateConversationItemCallback extends EasyhuntRepository.RequestCallback<EHSyledorConversationItem> {
    public final EasyhuntRepository repository;
    /**
     * Holds the values sent with the edit, written locally once the server has answered.
     */
    public final Long conversationItemId;
    public final String subject;
    public final String text;

    public UpdateConversationItemCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final Long conversationItemId, final String subject, final String text) {
        repository.super(cb);
        this.repository = repository;
        this.conversationItemId = conversationItemId;
        this.subject = subject;
        this.text = text;
    }

    @Override
    public final void success(EHSyledorConversationItem updated, Response response) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            // The copy comes from the store by id, not from the response, so local fields other
            // than subject and text stay the same.
            EHSyledorConversationItem item = HuntingQueries.findConversationItemById(conversationItemId);
            if (item != null) {
                item.setSubject(subject);
                item.setText(text);
                HuntingQueries.openWritableSession().getEHSyledorConversationItemDao().update(item);
            }
            EasyhuntRepository.ResultCallback<EHSyledorConversationItem> cb = this.callback;
            if (cb != null) {
                // If no item with that id is stored, nothing is written and the callback gets the
                // server's object; an item never fetched locally, for example, yields updated.
                cb.onSuccess(item != null ? item : updated);
            }
        }
    }
}
