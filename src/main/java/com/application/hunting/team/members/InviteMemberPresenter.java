/*
 * Presenter for the invite-member view: a network change shows progress, onDestroy closes the
 * view, and releaseResources cancels the pending invite callback; the view calls in
 * onNetworkChanged and onDestroy run only while a view is attached.
 */
package com.application.hunting.team.members;

import com.application.hunting.common.mvp.LcaPresenterBase;

import app.team.ui.InviteMemberCallback;
import app.team.ui.InviteMemberView;

public class InviteMemberPresenter extends LcaPresenterBase<InviteMemberView> {
    public InviteMemberCallback inviteRequest;

    @Override
    public final void onNetworkChanged(boolean isOnline) {
        if (isViewAttached()) {
            view.showProgress();
        }
    }

    @Override
    public final void onDestroy() {
        if (isViewAttached()) {
            view.close();
        }
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // inviteRequest is null while no invite has been sent.
        if (inviteRequest != null) inviteRequest.cancel();
    }

    @Override
    public final void detachView() {
        hideLoading();
        view = null;
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }
}
