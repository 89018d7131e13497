package repository;

import com.application.hunting.dao.EHSyledorConversationItem;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import retrofit.client.Response;

/**
 * Once the server deleted an attachment, drops its file name from the stored item, then hands the
 * response to the callback. A canceled request keeps the local item as it is.
 */
public final class DeleteAttachmentCallback extends EasyhuntRepository.RequestCallback<Response> {
    public final EasyhuntRepository repository;
    public final Long conversationItemId;
    public final String attachmentName;

    public DeleteAttachmentCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final Long conversationItemId, final String attachmentName) {
        repository.super(cb);
        this.repository = repository;
        this.conversationItemId = conversationItemId;
        this.attachmentName = attachmentName;
    }

    @Override
    public final void success(Response response, Response response2) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            EHSyledorConversationItem item = HuntingQueries.findConversationItemById(conversationItemId);
            if (item != null) {
                item.removeAttachment(attachmentName);
                HuntingQueries.openWritableSession().getEHSyledorConversationItemDao().update(item);
            }
            EasyhuntRepository.ResultCallback<Response> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(response);
            }
        }
    }
}
