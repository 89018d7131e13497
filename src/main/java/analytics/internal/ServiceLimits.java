package analytics.internal;

/**
 * Whether the service and the client limits are configurable; init does any set-up first.
 */
public interface ServiceLimits {
    void init();

    boolean isClientLimitsEnabled();

    boolean isLimitsEnabled();
}
