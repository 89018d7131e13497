package v6;

/**
 * A session tracker held by EHLoginManager.sessionTracker; {@link app.network.TrackerImpl} is the
 * implementation that can be stopped.
 */
public interface Tracker {
}
