/*
 * Service task that asks the service proxy for the current screen class. The callback is passed
 * through, so the proxy delivers the answer. On failure the callback gets null instead.
 */
package analytics.internal;

import android.os.RemoteException;

public final class ScreenClassTask extends ColorResources.ServiceStub {

    public final ColorResources service;

    public final ResultCallback callback;

    public ScreenClassTask(ColorResources service, ResultCallback callback)
    {
        service.super(true);
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void onFailure()
    {
        callback.onResult(null);
    }

    @Override
    public final void runOnService()
            throws RemoteException
    {
        service.proxy.getCurrentScreenClass(callback);
    }
}
