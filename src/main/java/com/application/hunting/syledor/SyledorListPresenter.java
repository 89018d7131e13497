/*
 * Loads the conversation list for a ConversationsView and keeps it current. Every load goes
 * through loadConversations, which cancels the outstanding request, installs a fresh cancelable
 * callback, and fetches either from the local database in offline mode or from the server. The
 * callback stores the result in conversations, sorts it and pushes it to the view if one is
 * attached. Bus events for changed, sent or reloaded conversations reload the first page, while a
 * read event updates one item's read flag in place when that item is loaded.
 */
package com.application.hunting.syledor;

import listeners.ConversationComparator;
import app.events.ConversationEventBusListener;
import app.events.ConversationsView;

import api.callback.EasyhuntRepository;
import repository.EasytalkConversationsCallback;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHSyledorConversation;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.error.EHAPIError;

import events.ConversationChangedEvent;
import events.ConversationReadEvent;
import events.ConversationSentEvent;
import events.ConversationsReloadEvent;

import java.util.Collections;
import java.util.List;

import app.helpers.CollectionUtils;

import app.hunting.query.HuntingQueries;

public class SyledorListPresenter extends LcaPresenterBase<ConversationsView> implements ConversationEventBusListener {

    /**
     * Holds only the latest request's callback; cancelRequest cancels it before loadConversations
     * replaces it.
     */
    public EasyhuntRepository.CancelableCallback pendingCallback;
    /**
     * Page size sent to the server; static, so every instance shares it.
     */
    public static Integer pageSize = Integer.valueOf(10);

    /**
     * Last loaded list, shared by reference with the view's adapter after showConversations; null
     * until the first load succeeds.
     */
    public List<EHSyledorConversation> conversations;

    public void cancelRequest() {
        EasyhuntRepository.CancelableCallback simpleCallback = this.pendingCallback;
        if (simpleCallback != null) {
            simpleCallback.cancel();
        }
    }

    public void loadConversations(long lastId) {
        cancelRequest();

        this.pendingCallback = new EasyhuntRepository.CancelableCallback() {
            @Override
            public void onError(EHAPIError error) {
                SyledorListPresenter.this.cancelRequest();
                SyledorListPresenter.this.showApiError(error, false);
            }

            @Override
            public void onSuccess(Object response) {
                // The list is stored before sorting, but sorting in place leaves the stored list
                // ordered too.
                List<EHSyledorConversation> syledorConversations = (List<EHSyledorConversation>) response;
                SyledorListPresenter.this.conversations = syledorConversations;
                Collections.sort(syledorConversations, ConversationComparator.DEFAULT_ORDER);
                if (SyledorListPresenter.this.isViewAttached()) {
                    SyledorListPresenter.this.hideLoading();
                    ((ConversationsView) SyledorListPresenter.this.view).showConversations(SyledorListPresenter.this.conversations);
                }
            }
        };
        onShowLoading();

        EasyhuntRepository repo = EasyhuntApp.repository;
        long pageSize = this.pageSize.intValue();
        EasyhuntRepository.CancelableCallback callback = this.pendingCallback;
        // Offline loads ignore lastId and paging and return the whole table synchronously, so
        // onSuccess runs before loadConversations returns.
        if (repo.isOfflineMode()) {
            // Served from the local database instead of the server
            if (callback != null) {
                List<EHSyledorConversation> syledorConversations = HuntingQueries.openSession().getEHSyledorConversationDao().queryBuilder().list();
                callback.onSuccess(syledorConversations);
            }
        } else {
            EasytalkConversationsCallback onlineCallback = new EasytalkConversationsCallback(
                    repo, callback, lastId);
            // lastId 0 requests the first page without an id; any other value is passed to the
            // server together with the page size.
            if (lastId != 0) {
                repo.api.fetchSyledorConversations(lastId, pageSize, onlineCallback);
            } else {
                repo.api.fetchSyledorConversations(pageSize, onlineCallback);
            }
        }
    }

    @Override
    public void onNetworkChanged(boolean isOnline) {
        if (isViewAttached()) {
            view.showOnlineState();
            // Reloads only when logged in and nothing is loaded yet, so reconnecting does not
            // replace a list already shown.
            if (isLoggedIn() && CollectionUtils.isEmpty(conversations)) {
                loadConversations(0);
            }
        }
    }

    @Override
    public void onEventMainThread(ConversationChangedEvent event) {
        loadConversations(0);
    }

    @Override
    public void onEventMainThread(ConversationReadEvent event) {
        Long conversationId = event.conversationId;
        // The conversation counts as read when its id is absent from the unread set; for example,
        // id 5 missing from the set sets isRead to true.
        boolean markAsRead = !MessageCounters.getInstance().unreadConversationIds.contains(conversationId);
        boolean updated = false;

        if (conversations != null) {
            for (EHSyledorConversation conversation : conversations) {
                if (conversation.getId().equals(conversationId)) {
                    conversation.setIsRead(markAsRead);
                    updated = true;
                    break;
                }
            }
        }

        if (updated) {
            if (isViewAttached()) {
                hideLoading();
                view.showConversations(conversations);
            }
        } else {
            // When the id is not among the loaded conversations, or nothing is loaded, the first
            // page is fetched again instead.
            loadConversations(0);
        }
    }

    @Override
    public void onEventMainThread(ConversationSentEvent event) {
        loadConversations(0);
    }

    @Override
    public void onEventMainThread(ConversationsReloadEvent event) {
        loadConversations(0);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Cancels the outstanding load on top of the base class cleanup.
        cancelRequest();
    }

    @Override
    public void detachView() {
        hideLoading();
        // Unregistering here keeps bus events from starting loads while no view is attached.
        unregisterFromBus();
        view = null;
    }

    @Override
    public void refresh() {
        loadConversations(0);
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onDestroy() {
        registerToBus();
    }

    @Override
    public void onPause() {
        // Bus registration follows pause and resume, so events posted while paused are not
        // handled.
        unregisterFromBus();
    }

    @Override
    public void onResume() {
        registerToBus();
    }
}
