package mapevents;

/**
 * Posted when the map details could not be fetched.
 */
public final class MapDetailsFailedEvent {
}
