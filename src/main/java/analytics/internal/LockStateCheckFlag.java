/*
 * LockStateFlag backed by the boolean flag measurement.upload.file_lock_state_check, default
 * false, built once from the flag content URI when the class loads.
 */
package analytics.internal;

public final class LockStateCheckFlag implements LockStateFlag {

    public static final Flag flag;

    static
    {
        flag = (Flag) new FlagFactory(FlagUris.getContentUri()).booleanFlag("measurement.upload.file_lock_state_check", false);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.getValue());
    }
}
