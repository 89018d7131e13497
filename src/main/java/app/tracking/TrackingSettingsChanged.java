package app.tracking;

/**
 * Posted once the track settings changed.
 */
public final class TrackingSettingsChanged {
}
