package teamevents;

/**
 * Posted when the team's trackers could not be fetched.
 */
public final class TrackersFetchFailedEvent {
}
