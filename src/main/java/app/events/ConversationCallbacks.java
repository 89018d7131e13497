package app.events;

import android.view.View;

/**
 * Receives the clicks on the rows of a conversation and on their attachments.
 */
public interface ConversationCallbacks {

    /**
     * The info button of the conversation item with the given id was clicked.
     */
    void onConversationClicked(View view, Long conversationItemId);

    /**
     * The name of an attachment of the given conversation item was clicked; the attachment
     * should be opened.
     */
    void onConversationDeleted(Long conversationItemId, String attachment);

    /**
     * The remove button of an attachment of the given conversation item was clicked; the removal
     * should be confirmed.
     */
    void onConversationOpened(Long conversationItemId, String attachment);
}
