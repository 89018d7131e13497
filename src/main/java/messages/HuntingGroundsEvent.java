package messages;

/**
 * A hunting grounds event for the offline download screen.
 */
public final class HuntingGroundsEvent {
}
