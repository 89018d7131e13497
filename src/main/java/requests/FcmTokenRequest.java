package requests;

/**
 * Body of the request that registers this device's push token for the logged user.
 */
public final class FcmTokenRequest {
    public final String token;

    public FcmTokenRequest(String token) {
        this.token = token;
    }
}
