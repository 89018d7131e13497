package events;

/**
 * Posted once the reports were synced with the server.
 */
public final class ReportSyncedEvent {
}
