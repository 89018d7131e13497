package app.team.ui;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.team.members.InviteMemberPresenter;

import app.invite.MemberInvitedEvent;
import api.callback.EasyhuntRepository;

import retrofit.client.Response;

public final class InviteMemberCallback extends EasyhuntRepository.SimpleCallback {
    public final InviteMemberPresenter presenter;

    public InviteMemberCallback(final InviteMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(final Object response) {
        ((Response) response).getStatus();
        // The invited event is posted even with no view attached; only hiding the loading state
        // waits for a view.
        EasyhuntApp.eventBus.e(new MemberInvitedEvent());
        if (presenter.isViewAttached()) {
            presenter.hideLoading();
        }
    }

    @Override
    public final void onError2(final EHAPIError apiError) {
        apiError.toString();
        presenter.showApiError(apiError, false);
    }
}
