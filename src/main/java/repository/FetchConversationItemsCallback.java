package repository;

import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.dao.EHSyledorConversationItemDao;

import api.callback.EasyhuntRepository;
import app.hunting.query.HuntingQueries;

import java.util.List;

import retrofit.client.Response;

/**
 * Replaces the stored items of one conversation by the fetched ones, then hands the callback the
 * items read back from the store. Items of other conversations stay. A canceled request changes
 * nothing.
 */
public final class FetchConversationItemsCallback extends EasyhuntRepository.RequestCallback<List<EHSyledorConversationItem>> {
    public final EasyhuntRepository repository;
    public final Long conversationId;

    public FetchConversationItemsCallback(final EasyhuntRepository repository, final EasyhuntRepository.ResultCallback cb,
            final Long conversationId) {
        repository.super(cb);
        this.repository = repository;
        this.conversationId = conversationId;
    }

    @Override
    public final void success(List<EHSyledorConversationItem> items, Response response) {
        if (!EasyhuntRepository.isCanceled(this.repository, this.callback)) {
            EHSyledorConversationItemDao dao = HuntingQueries.openWritableSession().getEHSyledorConversationItemDao();
            dao.deleteInTx(HuntingQueries.findConversationItems(conversationId));
            HuntingQueries.saveConversationItems(items, false);
            EasyhuntRepository.ResultCallback<List<EHSyledorConversationItem>> cb = this.callback;
            if (cb != null) {
                cb.onSuccess(HuntingQueries.findConversationItems(conversationId));
            }
        }
    }
}
