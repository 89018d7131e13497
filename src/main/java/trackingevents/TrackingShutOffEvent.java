package trackingevents;

/**
 * Posted sticky once a tracking shut-off time was picked.
 */
public final class TrackingShutOffEvent {
}
