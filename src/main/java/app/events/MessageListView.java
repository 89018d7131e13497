package app.events;

import app.mvp.MvpView;

/**
 * The screen that composes a new conversation.
 */
public interface MessageListView extends MvpView {

    /**
     * Refreshes the send action once the online state has changed.
     */
    void showEmptyState();
}
