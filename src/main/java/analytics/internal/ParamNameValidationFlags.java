package analytics.internal;

/**
 * One measurement switch, read through isEnabled.
 */
public interface ParamNameValidationFlags {
    boolean isEnabled();
}
