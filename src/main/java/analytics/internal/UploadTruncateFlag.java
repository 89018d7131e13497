/*
 * TruncateFixFeature backed by the boolean flag measurement.upload.file_truncate_fix, default
 * false, built once at class load.
 */
package analytics.internal;

public final class UploadTruncateFlag implements TruncateFixFeature {

    public static final Flag flag = (Flag) new FlagFactory(FlagUris.getContentUri()).booleanFlag("measurement.upload.file_truncate_fix", false);

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flag.getValue());
    }
}
