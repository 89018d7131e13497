package app.events;

/**
 * Posted when the profile details changed, so the profile info and description are shown again.
 */
public final class ProfileChangedEvent {
}
