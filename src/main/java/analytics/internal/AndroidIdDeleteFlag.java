/*
 * Exposes the "measurement.androidId.delete_feature" flag, default true, as a BooleanFlag; the
 * static block also registers a second flag whose handle is not kept.
 */
package analytics.internal;

public final class AndroidIdDeleteFlag implements BooleanFlag {
    public static final BooleanValueFlag androidIdDeleteFlag;


    static {
        FlagFactory factory = new FlagFactory(FlagUris.getContentUri());
        androidIdDeleteFlag = (BooleanValueFlag) factory.booleanFlag(
                "measurement.androidId.delete_feature", true);
        factory.booleanFlag(
                "measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) androidIdDeleteFlag.getValue();
    }
}
