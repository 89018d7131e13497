package callbacks;

import com.application.hunting.activities.MapActivity;

import io.reactivex.functions.Consumer;

/**
 * Reacts on the map screen to a run state of the position service.
 */
public final class ServiceStateConsumer implements Consumer<Boolean> {

    /**
     * The service has stopped: the screen's own location updater takes over the location
     * updates, which refreshMapIfNeeded requests only while the service does not run.
     */
    public static final int RESUME_OWN_LOCATION_UPDATES = 0;

    public final MapActivity activity;
    public final int action;

    public ServiceStateConsumer(MapActivity activity, int action) {
        if (action != RESUME_OWN_LOCATION_UPDATES) {
            throw new IllegalArgumentException("Unknown action: " + action);
        }
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void accept(Boolean running) {
        activity.refreshMapIfNeeded();
    }
}
