package mapevents;

/**
 * Shows the placement crosshair.
 */
public final class CrosshairShowEvent {
}
