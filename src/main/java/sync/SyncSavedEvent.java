package sync;

/**
 * Posted once synced data was stored.
 */
public final class SyncSavedEvent {
}
