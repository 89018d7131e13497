package sync;

/**
 * Posted when a sync finished.
 */
public final class SyncEvent {
}
