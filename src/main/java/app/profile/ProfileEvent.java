package app.profile;

/**
 * A profile event for the user feed views.
 */
public final class ProfileEvent {
}
