package app.events.positions;

/**
 * Asks for the positions to be fetched.
 */
public final class PositionsRequestEvent {
}
