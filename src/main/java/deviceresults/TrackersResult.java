package deviceresults;

/**
 * Posted once the team's trackers were stored.
 */
public final class TrackersResult {
}
