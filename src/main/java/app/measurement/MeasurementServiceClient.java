package app.measurement;

import android.content.Context;
import android.os.SystemClock;

/**
 * The app's side of the measurement service: the bound service (null while unbound), the log and
 * the time of the last completed call.
 */
public class MeasurementServiceClient {

    public final Context context;
    public final ServiceLogger logger = new ServiceLogger();
    public volatile MeasurementService service;
    public long lastCallCompletedMillis;

    public MeasurementServiceClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ServiceLogger logger() {
        return logger;
    }

    /**
     * Records that a call to the service completed now.
     */
    public void onServiceCallCompleted() {
        lastCallCompletedMillis = SystemClock.elapsedRealtime();
    }
}
