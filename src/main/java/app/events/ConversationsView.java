package app.events;

import app.mvp.MvpView;

import com.application.hunting.dao.EHSyledorConversation;

import java.util.List;

/**
 * The screen that lists the conversations.
 */
public interface ConversationsView extends MvpView {

    /**
     * Refreshes the list and the offline warning once the online state or the list has changed.
     */
    void showOnlineState();

    void showConversations(List<EHSyledorConversation> conversations);
}
