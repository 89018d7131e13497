package app.measurement;

import android.os.RemoteException;

/**
 * The measurement service as its clients call it.
 */
public interface MeasurementService {

    /**
     * Tells the service which screen the app of packageName shows now.
     */
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
