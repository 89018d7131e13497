package mapevents;

/**
 * Posted when the map failed.
 */
public final class MapErrorEvent {
}
