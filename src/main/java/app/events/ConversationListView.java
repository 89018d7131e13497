/*
 * Declares the calls that fill, extend or empty the list of one conversation's items and report an
 * error or the online state. onItemClicked receives both the clicked view and its item.
 */
package app.events;

import android.view.View;

import app.mvp.MvpView;

import com.application.hunting.dao.EHSyledorConversationItem;

import java.util.List;

/**
 * The screen that shows the items of one conversation.
 */
public interface ConversationListView extends MvpView {

    void appendConversations(List<EHSyledorConversationItem> conversationItems);

    void showConversations(List<EHSyledorConversationItem> conversationItems);

    void showNoConversations();

    void showError(String message);

    void confirmConversationDelete();

    void showOnlineState();

    void onItemClicked(View view, EHSyledorConversationItem entity);
}
