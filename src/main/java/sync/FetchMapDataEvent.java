package sync;

/**
 * Asks for the team data of the map to be fetched.
 */
public final class FetchMapDataEvent {
}
