package languageevents;

/**
 * Posted once the app language changed.
 */
public final class LanguageChangedEvent {
}
