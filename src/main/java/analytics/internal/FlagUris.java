package analytics.internal;

import android.net.Uri;

/**
 * The URI of the flag provider the measurement flags are read from.
 */
public final class FlagUris {

    public static Uri getContentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
    }

    private FlagUris() {
    }
}
