/*
 * Drives the recipient picker: it searches users on the server by text and team filter, keeps the
 * selected user and team ids, and creates the conversation from the stored subject, text,
 * attachments and selected users. Each search or send cancels the previous request of the same
 * kind and installs a new cancelable callback. Search results reach the attached
 * ConversationUsersView through showUsers, and a successful send is broadcast on the event bus.
 * The base lifecycle is started on attach and stopped on detach.
 */
package com.application.hunting.syledor;

import android.net.Uri;

import app.events.ConversationUsersView;

import api.callback.EasyhuntRepository;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.network.error.EHAPIError;

import events.ConversationSentEvent;

import java.util.ArrayList;
import java.util.List;

public class SyledorUserListPresenter extends LcaPresenterBase<ConversationUsersView> {

    public EasyhuntRepository.CancelableCallback usersCallback;
    /**
     * Holds the pending create-conversation callback installed by sendConversation.
     */
    public EasyhuntRepository.CancelableCallback teamsCallback;
    public List<EHSyledorConversation.UserResponse> users;
    /**
     * Starts empty; searchUsers receives it as the team filter.
     */
    public ArrayList<Long> selectedTeamIds;
    /**
     * Starts empty; sendConversation passes it to the repository as the recipients.
     */
    public ArrayList<Long> selectedUserIds;
    public String searchString;
    public String subject;
    public String text;
    public List<Uri> attachments;

    public SyledorUserListPresenter(String subject, String text, List<Uri> attachments) {
        this.subject = subject;
        this.text = text;
        this.attachments = attachments;

        this.selectedTeamIds = new ArrayList<>();
        this.selectedUserIds = new ArrayList<>();
    }

    public void cancelSearch() {
        EasyhuntRepository.CancelableCallback simpleCallback = this.usersCallback;
        if (simpleCallback != null) {
            simpleCallback.cancel();
        }
    }

    public void sendConversation() {
        // Only one create request is kept, so a second send cancels the first before starting
        // another.
        if (this.teamsCallback != null) {
            this.teamsCallback.cancel();
        }
        this.teamsCallback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public void onError(EHAPIError aPIError) {
                SyledorUserListPresenter.this.showApiError(aPIError, false);
            }

            @Override
            public void onSuccess(Object response) {
                EHSyledorConversation conversation = (EHSyledorConversation) response;
                SyledorUserListPresenter.this.hideLoading();
                // Other screens learn of the new conversation through this event;
                // SyledorListPresenter reloads its first page on it.
                SyledorUserListPresenter.this.eventBus.post(new ConversationSentEvent());
            }
        };
        onShowLoading();

        EasyhuntRepository repo = EasyhuntApp.repository;
        repo.createSyledorConversation(subject, text, selectedUserIds, attachments, this.teamsCallback);
    }

    public void searchUsers(String searchingString, ArrayList<Long> teams) {
        cancelSearch();
        this.usersCallback = new EasyhuntRepository.CancelableCallback() {

            @Override
            public void onError(EHAPIError aPIError) {
                SyledorUserListPresenter.this.cancelSearch();
                SyledorUserListPresenter.this.showApiError(aPIError, false);
            }

            @Override
            public void onSuccess(Object response) {
                ArrayList<EHSyledorConversation.UserResponse> aList = (ArrayList<EHSyledorConversation.UserResponse>) response;
                SyledorUserListPresenter.this.hideLoading();
                // Stored even when no view is attached, while showUsers runs only with a view
                // present.
                SyledorUserListPresenter.this.users = aList;
                if (SyledorUserListPresenter.this.isViewAttached()) {
                    SyledorUserListPresenter.this.hideLoading();
                    SyledorUserListPresenter.this.view.showUsers(SyledorUserListPresenter.this.users);
                }
            }
        };
        onShowLoading();

        EasyhuntRepository repo = EasyhuntApp.repository;
        EasyhuntRepository.CancelableCallback callback = this.usersCallback;
        EHSyledorConversation.UserRequest request = new EHSyledorConversation.UserRequest();
        request.searchString = searchingString;
        request.teams = teams;
        // The repository adapts the cancelable callback to the Retrofit callback type the API
        // method takes.
        retrofit.Callback usersResponseCallback = repo.createCallback(callback);
        repo.api.getSyledorUsersAccordingToParameters(request, usersResponseCallback);
    }

    @Override
    public void onNetworkChanged(boolean z) {
        if (isViewAttached()) {
            this.view.showOnlineState();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        cancelSearch();
    }

    @Override
    public void detachView() {
        hideLoading();
        // Unlike the list presenter's detach, bus registration is left as it is.
        this.view = null;
    }

    @Override
    public void onDestroy() {
        // Starts the initial search. SyledorUserListFragment calls this right after attaching its
        // view.
        searchUsers("", this.selectedTeamIds);
    }

    @Override
    public void onDetach() {
        // Stopping here and starting in onAttach ties the base lifecycle to attach and detach.
        stopLifecycle();
    }

    @Override
    public void onAttach() {
        startLifecycle();
    }
}
