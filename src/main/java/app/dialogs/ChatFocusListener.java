/*
 * Scrolls the chat list to its last message whenever the message field gains focus; losing focus
 * does nothing.
 */
package app.dialogs;

import android.view.View;

public final class ChatFocusListener implements View.OnFocusChangeListener {
    public final ChatDialog chat;

    public ChatFocusListener(ChatDialog chat) {
        this.chat = chat;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            chat.listView.setSelection(chat.messages.size() - 1);
        }
    }
}
