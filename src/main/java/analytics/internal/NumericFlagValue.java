package analytics.internal;

/**
 * A measurement flag whose value is a number.
 */
public interface NumericFlagValue {
    double numberValue();
}
