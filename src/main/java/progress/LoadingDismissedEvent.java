package progress;

/**
 * Posted once the loading layout was dismissed.
 */
public final class LoadingDismissedEvent {
}
