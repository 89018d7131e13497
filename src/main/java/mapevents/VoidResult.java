package mapevents;

/**
 * Posted once the map details were stored.
 */
public final class VoidResult {
}
