package analytics.internal;

/**
 * The switch that turns off the Firebase instance id; init does any set-up first.
 */
public interface InstanceIdConfig {
    void init();

    boolean isEnabled();
}
