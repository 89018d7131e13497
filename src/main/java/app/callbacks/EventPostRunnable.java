package app.callbacks;

import com.application.hunting.EasyhuntApp;

import app.feed.holder.FeedPlaceholderEvent;

public final class EventPostRunnable implements Runnable {

    /**
     * Shared stateless instance. Each run posts a new FeedPlaceholderEvent.
     */
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();

    @Override public final void run() {
        EasyhuntApp.eventBus.post(new FeedPlaceholderEvent());
    }
}
