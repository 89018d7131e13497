package progress;

/**
 * Asks the feed presenters to hide their loading state.
 */
public final class HideLoadingEvent {
}
