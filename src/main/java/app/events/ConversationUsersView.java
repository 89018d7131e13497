package app.events;

import app.mvp.MvpView;

import com.application.hunting.dao.EHSyledorConversation;

import java.util.List;

/**
 * The screen that searches the users a new conversation goes to.
 */
public interface ConversationUsersView extends MvpView {

    void showUsers(List<EHSyledorConversation.UserResponse> users);

    /**
     * Refreshes the controls once a search has ended.
     */
    void showOnlineState();
}
