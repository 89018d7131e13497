package app.events;

import com.application.hunting.firebase.messaging.MessageCounters;

/**
 * Receives, from the app event bus, the changes of the message counters that tell a conversation
 * screen its conversation got new items.
 */
public interface ConversationEventListener {

    void onEventMainThread(MessageCounters.CountersChangedEvent event);
}
