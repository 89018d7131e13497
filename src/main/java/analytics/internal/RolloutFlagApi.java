package analytics.internal;

/**
 * The feature rollout switch.
 */
public interface RolloutFlagApi {
    boolean isEnabled();

    void reset();
}
