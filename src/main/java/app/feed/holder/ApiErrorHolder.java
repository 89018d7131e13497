package app.feed.holder;

import com.application.hunting.network.error.EHAPIError;

/**
 * Simple holder for an API error.
 */
public final class ApiErrorHolder {
    /**
     * The error may be null; nothing here checks it.
     */
    public EHAPIError error;

    public ApiErrorHolder(EHAPIError error) {
        this.error = error;
    }
}
