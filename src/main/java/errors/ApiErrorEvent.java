package errors;

import com.application.hunting.network.error.EHAPIError;

/**
 * Posted by the repository when a request fails with an EHAPIError.
 */
public final class ApiErrorEvent {
    public EHAPIError error;

    public ApiErrorEvent(EHAPIError error) {
        this.error = error;
    }
}
