package api.callback;

/**
 * The reason phrase of the local answer AuthInterceptor gives while no user is logged in.
 */
public final class OfflineMessages {
    public static final String MESSAGE = "Offline: not logged in";

    private OfflineMessages() {
    }
}
