package translations;

/**
 * Posted when the translations were fetched and stored.
 */
public final class FetchSuccess {
}
