package app.garmin;

import app.tracker.events.TrackerUpdatedEvent;
import app.tracker.events.TrackerDeletedEvent;
import app.tracker.events.TrackerSavedEvent;
import app.mvp.LifecyclePresenter;

/**
 * Presenter for the device details view that also receives tracker-updated, tracker-saved and
 * tracker-deleted events.
 */
public interface TrackerEventSubscriber extends LifecyclePresenter<GarminDeviceDetailsView> {
    void onEventMainThread(TrackerUpdatedEvent updatedEvent);

    void onEventMainThread(TrackerSavedEvent savedEvent);

    void onEventMainThread(TrackerDeletedEvent deletedEvent);
}
