package status;

/**
 * Asks the dog status views to refresh.
 */
public final class StatusRefreshEvent {
}
