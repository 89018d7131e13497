package app.events.positions;

/**
 * Posted once user positions were stored.
 */
public final class UserPositionsEvent {
}
