package events;

/**
 * Posted once the hunting years were saved.
 */
public final class HuntingYearSaveEvent {
}
