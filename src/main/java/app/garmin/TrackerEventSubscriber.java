package app.garmin;

import app.events2.EventPoster.ReloadEvent;
import app.tracker.events.TrackerDeletedEvent;
import app.tracker.events.TrackerSavedEvent;
import app.mvp.LifecyclePresenter;

/**
 * Presenter for the device details view that also receives reload, tracker-saved and
 * tracker-deleted events.
 */
public interface TrackerEventSubscriber extends LifecyclePresenter<GarminDeviceDetailsView> {
    void onEventMainThread(ReloadEvent reload);

    void onEventMainThread(TrackerSavedEvent savedEvent);

    void onEventMainThread(TrackerDeletedEvent deletedEvent);
}
