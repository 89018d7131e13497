package deviceresults;

/**
 * Posted once the team's dogs were stored.
 */
public final class DogsResult {
}
