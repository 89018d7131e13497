/*
 * Action run when the NetworkStateLiveData stream is cancelled. It unregisters the monitor's
 * current network callback and its idle-mode receiver.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

public final class UnregisterNetworkTask implements io.reactivex.functions.Action {

    public final NetworkStateLiveData monitor;
    public final ConnectivityManager connectivityManager;
    public final Context context;

    public UnregisterNetworkTask(NetworkStateLiveData monitor, ConnectivityManager connectivityManager, Context context) {
        this.monitor = monitor;
        this.connectivityManager = connectivityManager;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each step has its own try, so a failure on the callback still lets the receiver be
        // unregistered. An example is a callback that was never registered.
        try {
            connectivityManager.unregisterNetworkCallback(monitor.networkCallback);
        } catch (Exception e) {
            // Never crash here
        }
        try {
            context.unregisterReceiver(monitor.idleReceiver);
        } catch (Exception e) {
            // Never crash here
        }
    }

}
