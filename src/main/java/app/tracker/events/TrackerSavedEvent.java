package app.tracker.events;

import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Posted once the given tracker was saved.
 */
public final class TrackerSavedEvent extends TrackerEvent {

    public TrackerSavedEvent(ZalvoTor tracker) {
        super(tracker);
    }
}
