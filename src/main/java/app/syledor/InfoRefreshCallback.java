/*
 * Completes a refresh of the info screen. Success hides loading, re-reads the items for the
 * presenter's conversationId and shows them, and failure shows the API error.
 */
package app.syledor;

import com.application.hunting.syledor.SyledorInfoPresenter;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.events.ConversationListView;
import app.hunting.query.HuntingQueries;
import retrofit.client.Response;

public final class InfoRefreshCallback extends EasyhuntRepository.CancelableCallback {

    public final SyledorInfoPresenter presenter;

    public InfoRefreshCallback(SyledorInfoPresenter syledorInfoPresenter) {
        presenter = syledorInfoPresenter;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a Retrofit Response, and the items shown come from the query.
        Response retrofitResponse = (Response) response;
        presenter.hideLoading();
        presenter.conversationItems = HuntingQueries.findConversationItems(presenter.conversationId);
        // The list is stored on the presenter even when no view is attached.
        if (presenter.isViewAttached())
            ((ConversationListView) presenter.view).showConversations(presenter.conversationItems);
    }

    @Override
    public final void onError(EHAPIError error) {
        presenter.showApiError(error, false);
    }
}
