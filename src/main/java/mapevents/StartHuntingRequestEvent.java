package mapevents;

/**
 * Asks the map screen to start hunting.
 */
public final class StartHuntingRequestEvent {
}
