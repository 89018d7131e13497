package app.events.positions;

/**
 * Posted once dog positions were stored.
 */
public final class DogPositionsEvent {
}
