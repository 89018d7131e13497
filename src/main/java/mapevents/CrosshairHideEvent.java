package mapevents;

/**
 * Hides the placement crosshair.
 */
public final class CrosshairHideEvent {
}
