package teamevents;

/**
 * Posted when team data could not be fetched.
 */
public final class DataFetchFailedEvent {
}
