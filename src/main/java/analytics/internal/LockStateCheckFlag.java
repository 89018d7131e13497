package analytics.internal;

public final class LockStateCheckFlag implements LockStateFlag {

    public static final BaseFlag flag;

    static
    {
        // Created once at class initialization, with false passed as the default.
        flag = (BaseFlag) new FlagFactory(ContextHolder.getContext()).booleanFlag("measurement.upload.file_lock_state_check", false);
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.getValue());
    }
}
