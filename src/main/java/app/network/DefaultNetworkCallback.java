/*
 * Forwards default-network events to a NetworkStateLiveData. Availability and capability changes
 * publish LoginData built from the stored context. Loss publishes LoginData.empty().
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.model.LoginData;

/**
 * Publishes connectivity changes of the default network.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkStateLiveData owner;
    public final Context context;

    public DefaultNetworkCallback(final NetworkStateLiveData owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, NetworkCapabilities networkCapabilities) {
        // Every capability change republishes. The owner's stream applies distinctUntilChanged,
        // which drops consecutive equal values.
        owner.publishConnectivity(LoginData.fromContext(context));
    }

    @Override
    public final void onAvailable(final Network network) {
        owner.publishConnectivity(LoginData.fromContext(context));
    }

    @Override
    public final void onLost(final Network network) {
        // Loss publishes empty data without reading the context.
        owner.publishConnectivity(LoginData.empty());
    }
}
