package app.events2;

/**
 * Posted when the profile changed, so the profile is shown again.
 */
public final class ProfileChanged {
}
