package app.tracker.events;

import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Posted once the given tracker was deleted.
 */
public final class TrackerDeletedEvent extends TrackerEvent {

    public TrackerDeletedEvent(ZalvoTor tracker) {
        super(tracker);
    }
}
