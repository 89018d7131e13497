/*
 * Single-method contract for reporting whether the lock-state check is on.
 */
package analytics.internal;

public interface LockStateFlag {
    public abstract boolean isEnabled();
}
