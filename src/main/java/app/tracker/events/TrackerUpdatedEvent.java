package app.tracker.events;

import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Posted once the given tracker was updated.
 */
public final class TrackerUpdatedEvent extends TrackerEvent {

    public TrackerUpdatedEvent(ZalvoTor tracker) {
        super(tracker);
    }
}
