/*
 * Handles the answer to a team invite request for an InviteMemberPresenter. Success posts an
 * InviteMemberSentEvent on the app event bus, and errors go to the presenter's error display.
 */
package app.team.ui;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.InviteMemberPresenter;

import inviteevents.InviteMemberSentEvent;
import api.callback.EasyhuntRepository;

import retrofit.client.Response;

public final class InviteMemberCallback extends EasyhuntRepository.CancelableCallback {
    public final InviteMemberPresenter presenter;

    public InviteMemberCallback(final InviteMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object response) {
        ((Response) response).getStatus();
        // The event is posted whether or not a view is attached, but loading is hidden only while
        // one is.
        EasyhuntApp.eventBus.post(new InviteMemberSentEvent());
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
        }
    }

    @Override
    public final void onError(final EHAPIError apiError) {
        apiError.toString();
        presenter.showApiError(apiError, false);
    }
}
