/*
 * Reads the "measurement.collection.log_event_and_bundle_v2" flag, default true, registered once
 * in the static block, as an EventBundleLoggingFlags.
 */
package analytics.internal;

public final class LogEventAndBundleV2Flag implements EventBundleLoggingFlags {
    public static final BooleanValueFlag FLAG;

    static {
        FlagFactory factory = new FlagFactory(FlagUris.getContentUri());
        FLAG = (BooleanValueFlag) factory.booleanFlag(
                "measurement.collection.log_event_and_bundle_v2", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) FLAG.getValue();
    }
}
