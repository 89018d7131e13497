package app.events.map;

/**
 * Posted once the location services are connected.
 */
public final class ServicesConnectedEvent {
}
