package translations;

import com.application.hunting.network.error.FetchTranslationsError;

/**
 * Posted sticky when fetching the translations failed; the login screen then offers a retry.
 */
public final class FetchFailure {
    public final FetchTranslationsError error;

    public FetchFailure(FetchTranslationsError error) {
        this.error = error;
    }
}
