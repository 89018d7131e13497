/*
 * Handler bound to the given Looper that adds no behaviour of its own.
 */
package analytics.internal;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper paramLooper) {
        super(paramLooper);
    }
}
