/*
 * Boolean flag contract: read its value, tell whether it is set, and reset it.
 */
package analytics.internal;

public interface ConfigFlagSource {

    public abstract boolean isEnabled();

    public abstract boolean isSet();

    public abstract void reset();
}
