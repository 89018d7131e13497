package analytics.internal;

import android.content.Context;

/**
 * The application context lookups read their content providers through.
 */
public final class LookupContext {

    public final Context appContext;

    public LookupContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext == null ? context : applicationContext;
    }
}
