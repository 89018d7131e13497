/*
 * Closes a resource without letting a close error hide an earlier failure, and supplies a boolean
 * flag value through get().
 */
package app.util;

import com.google.android.gms.internal.measurement.q1_2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import suppliers.MapQueries;
import analytics.internal.EventBundleLoggingFlags;
import analytics.internal.ValueSupplier;

/**
 * Helper class for closing closeables
 */
public final class Closeables implements ValueSupplier {
    
    public static final Closeables INSTANCE = new Closeables();
    
    public static final void closeAndSuppress(Closeable closeable, Throwable closeFailure)
          throws IOException {
        if (closeable == null) {
            return;
        }
        // With no pending failure, close errors propagate to the caller. With a pending failure,
        // any throwable from close, even an Error, is added to it as suppressed and not rethrown.
        if (closeFailure == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            closeFailure.addSuppressed(closeException);
        }
    }
    
    @Override
    public Object get() {
        List unused = MapQueries.ALL;
        return ((EventBundleLoggingFlags) q1_2.c.get()).isEnabled();
    }
    
}
