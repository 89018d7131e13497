package app.events.map;

/**
 * Posted when the map details were fetched.
 */
public final class MapDetailsEvent {
}
