package app.events;

import events.ConversationChangedEvent;
import events.ConversationReadEvent;
import events.ConversationSentEvent;
import events.ConversationsReloadEvent;

/**
 * Keeps a conversation list up to date: receives the conversation changes from the app event bus
 * and the list screen's requests to reload, to page on and to pause or resume.
 */
public interface ConversationEventBusListener {

    void onEventMainThread(ConversationChangedEvent event);

    void onEventMainThread(ConversationReadEvent event);

    void onEventMainThread(ConversationSentEvent event);

    void onEventMainThread(ConversationsReloadEvent event);

    /** Reloads the list from its first page. */
    void refresh();

    /** Loads the page after the loaded conversations. */
    void loadMore();

    /** The list is hidden: bus events are no longer needed. */
    void onPause();

    /** The list is shown again: bus events are needed again. */
    void onResume();
}
