package app.tracker.events;

import com.application.hunting.network.model.etracks.ZalvoTor;

/**
 * Base of the tracker events; subscribers of this type receive every saved, updated and deleted
 * tracker.
 */
public abstract class TrackerEvent {
    public ZalvoTor tracker;

    public TrackerEvent(ZalvoTor tracker) {
        this.tracker = tracker;
    }
}
