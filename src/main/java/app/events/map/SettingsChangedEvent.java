package app.events.map;

/**
 * Posted when map or app settings changed.
 */
public final class SettingsChangedEvent {
}
