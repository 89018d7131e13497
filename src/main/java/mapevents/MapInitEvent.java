package mapevents;

/**
 * Asks for the map data to be initialised.
 */
public final class MapInitEvent {
}
