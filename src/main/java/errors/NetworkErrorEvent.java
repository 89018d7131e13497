package errors;

import retrofit.RetrofitError;

/**
 * Posted by the repository when a request fails without an EHAPIError: network or conversion errors.
 */
public final class NetworkErrorEvent {
    public RetrofitError error;

    public NetworkErrorEvent(RetrofitError error) {
        this.error = error;
    }
}
