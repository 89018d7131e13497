/*
 * Publishes LoginData built from the stored context to a NetworkStateMonitor each time the system
 * reports that the default network has become active.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.model.LoginData;

/**
 * Listens for the default network becoming active.
 */
public final class NetworkActiveListener implements ConnectivityManager.OnNetworkActiveListener {

    public final NetworkStateMonitor owner;
    public final Context context;

    public NetworkActiveListener(NetworkStateMonitor owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onNetworkActive() {
        NetworkStateMonitor.getActiveNetwork(owner);
        owner.connectivityManager.getActiveNetwork();
        // Publishing happens on every activation, whatever the active-network lookups above
        // return.
        owner.publishConnectivity(LoginData.fromContext(context));
    }
}
