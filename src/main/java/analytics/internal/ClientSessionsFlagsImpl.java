/*
 * Serves both session flag interfaces from the
 * "measurement.client.sessions.check_on_reset_and_enable2" flag, default true; the static block
 * registers two more session flags, both default true, whose handles are not kept.
 */
package analytics.internal;

public final class ClientSessionsFlagsImpl implements SessionsFlags, ClientSessionsFlags {
    public static final BooleanValueFlag sessionsFlag;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagUris.getContentUri());
        sessionsFlag = (BooleanValueFlag) flagFactory.booleanFlag(
                "measurement.client.sessions.check_on_reset_and_enable2", true);
        flagFactory.booleanFlag(
                "measurement.client.sessions.check_on_startup", true);
        flagFactory.booleanFlag(
                "measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) sessionsFlag.getValue();
    }

    /**
     * Has no effect in this implementation.
     */
    @Override
    public final void reset() {
    }
}
