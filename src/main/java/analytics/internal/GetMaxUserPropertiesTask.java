/*
 * Service task that asks the service proxy for the maximum user-property count for one name and
 * returns the answer through the given callback. runOnService passes the callback straight to the
 * proxy, so the proxy delivers the result. If the task fails, onFailure gives the callback null
 * instead, so the caller is answered either way.
 */
package analytics.internal;

import android.os.RemoteException;

public final class GetMaxUserPropertiesTask extends ColorResources.ServiceStub {

    public final ResultCallback callback;
    public final ColorResources colorResources;
    public final String name;

    public GetMaxUserPropertiesTask(ColorResources colourresources, String s, ResultCallback resultcallback)
    {
        colourresources.super(true);
        this.colorResources = colourresources;
        this.name = s;
        this.callback = resultcallback;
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
        colorResources.proxy.getMaxUserProperties(name, callback);
    }
}
