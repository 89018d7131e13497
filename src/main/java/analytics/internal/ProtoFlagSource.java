/*
 * Boolean flag contract that reports its value and whether it has been set.
 */
package analytics.internal;

public interface ProtoFlagSource {

    public abstract boolean isEnabled();

    public abstract boolean isSet();
}
