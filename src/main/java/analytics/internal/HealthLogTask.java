/*
 * Service task that sends a fixed data-collection error message, together with one object supplied
 * by the caller, to the service's health logger.
 */
package analytics.internal;

import android.os.RemoteException;

import wrapper.ValueWrapper;

public final class HealthLogTask extends ColorResources.ServiceStub {

    public final ColorResources service;
    public final String message;
    public final Object data;

    @Override
    public final void runOnService() throws RemoteException {
        HealthLogger healthlogger = service.proxy;
        String s = this.message;
        Object obj = this.data;
        // The first argument is the fixed 5. The data object is wrapped, and the last two slots
        // get wrapped nulls.
        healthlogger.logHealthData(5, s, new ValueWrapper(obj), new ValueWrapper(null), new ValueWrapper(null));
    }

    public HealthLogTask(ColorResources color, Object obj)
    {
        color.super(false);
        service = color;
        message = "Error with data collection. Data lost.";
        data = obj;
    }
}
