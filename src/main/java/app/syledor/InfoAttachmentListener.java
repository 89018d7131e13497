/*
 * Handles item and attachment actions from the conversation info list for its fragment. A click is
 * matched by id to the presenter's loaded item and passed to the view. One action shows a text
 * built from the images server url, conversation id and attachment name, and the other asks for
 * delete confirmation.
 */
package app.syledor;

import android.view.View;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.syledor.SyledorInfoFragment;
import com.application.hunting.syledor.SyledorInfoPresenter;

import app.events.ConversationCallbacks;
import app.events.ConversationListView;
import app.mvp.BasePresenter;
import androidx.core.util.Pair;

public final class InfoAttachmentListener implements ConversationCallbacks {

    public final SyledorInfoFragment fragment;

    public InfoAttachmentListener(SyledorInfoFragment syledorInfoFragment) {
        fragment = syledorInfoFragment;
    }

    @Override
    public final void onConversationClicked(View view, Long conversationItemId) {
        SyledorInfoPresenter presenter = fragment.presenter;
        // Nothing happens while no view is attached, and only the first item with a matching id is
        // passed on.
        if (presenter.isViewAttached())
            for (EHSyledorConversationItem item : presenter.conversationItems)
                if (item.getId().equals(conversationItemId)) {
                    presenter.view.onItemClicked(view, item);
                    break;
                }
    }

    @Override
    public final void onConversationDeleted(final Long conversationId, String attachment) {
        BasePresenter presenter = fragment.presenter;
        ((ConversationListView) presenter.view).showError(String.format("%s/conversation/%s/%s",
                EasyhuntApp.appContext.getString(R.string.images_server_url),
                String.valueOf(conversationId), attachment));
    }

    @Override
    public final void onConversationOpened(Long conversationId,String attachment) {
        // Passes 1 with a (conversationId, attachment) pair, unlike the header delete, which
        // passes 0 and null.
        fragment.showDeleteConfirmation(
                fragment.getString(R.string.delete),
                fragment.getString(R.string.delete_easyhunt_attachment),
                1,
                new Pair<Long,String>(conversationId,attachment));
    }
}
