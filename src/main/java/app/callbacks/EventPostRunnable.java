package app.callbacks;

import com.application.hunting.EasyhuntApp;

import feedevents.FeedReloadEvent;

public final class EventPostRunnable implements Runnable {

    /**
     * Shared stateless instance. Each run posts a new FeedReloadEvent, on which the feed reloads.
     */
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();

    @Override public final void run() {
        EasyhuntApp.eventBus.post(new FeedReloadEvent());
    }
}
