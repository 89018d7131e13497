package com.application.hunting.syledor;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.common.mvp.LcaPresenterBase;
import com.application.hunting.dao.EHSyledorConversationItem;
import com.application.hunting.firebase.messaging.CloudMessageData;
import com.application.hunting.firebase.messaging.FcmNotificationManager;
import com.application.hunting.firebase.messaging.MessageCounters;
import com.application.hunting.network.error.EHAPIError;

import app.events.ConversationEventListener;
import app.events.ConversationListView;

import app.syledor.ConversationLoadBoxedCallback;
import app.syledor.ConversationLoadCallback;
import app.syledor.InfoLeaveCallback;
import app.syledor.InfoRefreshCallback;
import app.syledor.InfoReloadCallback;

import events.ConversationReadEvent;

import di.AppComponent;
import di.ServiceLocator;

import api.callback.EasyhuntRepository;
import repository.FetchConversationItemsCallback;

import java.util.List;

/**
 * Loads the items of one conversation and refetches while it is listed as unread. Holds one
 * callback field per request type so that a new request can cancel the previous one of its kind.
 */
public class SyledorInfoPresenter extends LcaPresenterBase<ConversationListView> implements ConversationEventListener {

    public Long conversationId;
    public List<EHSyledorConversationItem> conversationItems;
    public EasyhuntRepository.CancelableCallback fetchCallback;
    public InfoLeaveCallback deleteConversationCallback;
    public InfoReloadCallback deleteAttachmentCallback;
    public ConversationLoadCallback postReplyCallback;
    public ConversationLoadBoxedCallback updateItemCallback;
    public InfoRefreshCallback deleteItemCallback;
    /**
     * Set on the first successful fetch; onStart refetches only after that.
     */
    public boolean itemsLoaded = false;

    /**
     * Does nothing while no view is attached.
     */
    public static void refreshItems(SyledorInfoPresenter presenter) {
        if (presenter.isViewAttached()) {
            presenter.view.showConversations(presenter.conversationItems);
            presenter.view.showNoConversations();
        }
    }

    @Override
    public final void onAttach() {
        startLifecycle();
    }

    @Override
    public final void onDetach() {
        stopLifecycle();
    }

    public final void fetchItems() {
        if (conversationId != null) {
            // Any fetch still pending is cancelled so only the newest response updates the list.
            cancelFetch();
            fetchCallback = new EasyhuntRepository.CancelableCallback() {
                @Override
                public final void onError(EHAPIError error) {
                    SyledorInfoPresenter.this.cancelFetch();
                    SyledorInfoPresenter.this.showApiError(error, false);
                }

                @Override
                public final void onSuccess(Object conversationItems) {
                    List list = (List) conversationItems;
                    itemsLoaded = true;
                    hideLoading();
                    SyledorInfoPresenter.this.conversationItems = list;
                    if (isViewAttached()) {
                        view.appendConversations(list);
                    }
                    // The conversation has been read now, so drop it from the unread counters.
                    MessageCounters counters = MessageCounters.getInstance();
                    Long readConversationId = conversationId;
                    // Check, removal and save run under the counters' lock so they are not
                    // interleaved with other code locking the same object. The read event is
                    // posted only when the id was actually removed.
                    synchronized (counters) {
                        if (counters.unreadConversationIds.contains(readConversationId)) {
                            counters.unreadConversationIds.remove(readConversationId);
                            counters.persistConversationIds();
                            ((AppComponent) ServiceLocator.getComponent()).getEventBus()
                                    .post(new ConversationReadEvent(readConversationId));
                        }
                    }
                    // Notifications for this conversation are cleared on every successful fetch,
                    // even when it was not listed as unread.
                    FcmNotificationManager.cancelNotifications(CloudMessageData.Category.SYLEDOR, null, conversationId);
                }
            };
            onShowLoading();
            EasyhuntRepository repository = EasyhuntApp.repository;
            Long id = conversationId;
            EasyhuntRepository.CancelableCallback callback = fetchCallback;
            FetchConversationItemsCallback requestCallback = new FetchConversationItemsCallback(repository, callback, id);
            repository.api.fetchSyledorConversationItems(id, requestCallback); // Chained async request
        }
    }

    public final void cancelFetch() {
        if (fetchCallback != null) {
            fetchCallback.cancel();
        }
    }

    @Override
    public final void onNetworkChanged(boolean online) {
        if (isViewAttached()) {
            view.showOnlineState();
        }
    }

    @Override
    public final void onStart() {
        registerToBus();
        // Before the first successful load nothing is refetched here; afterwards only while the
        // conversation is still listed as unread.
        if (itemsLoaded && MessageCounters.getInstance().unreadConversationIds.contains(conversationId)) {
            fetchItems();
        }
    }

    @Override
    public void onEventMainThread(MessageCounters.CountersChangedEvent event) {
        // Any counters change lands here. A successful fetch removes the id from the unread set,
        // so the resulting change event does not trigger another fetch.
        if (MessageCounters.getInstance().unreadConversationIds.contains(conversationId)) {
            fetchItems();
        }
    }

    @Override
    public final void onStop() {
        unregisterFromBus();
    }

    @Override
    public final void releaseResources() {
        super.releaseResources();
        // Cancels a pending fetch so its result does not arrive after release.
        cancelFetch();
    }

    @Override
    public final void detachView() {
        hideLoading();
        // Loading is hidden while the view is still set, then the reference is dropped.
        this.view = null;
    }

    @Override
    public final void onDestroy() {
        fetchItems();
    }
}
