/*
 * Tracks connectivity in two ways: an active-network listener registered on the application
 * context in the constructor, and a NetworkCallback from createNetworkCallback. The callback
 * publishes LoginData only for events that concern the current active network. mapConnectivity
 * passes each new value through unchanged. unregister removes the active-network listener.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.connectivity.base.BaseConnectivityStrategy;
import app.model.LoginData;

/**
 * Monitors network connectivity changes through the default network active listener.
 */
public final class NetworkStateMonitor extends BaseConnectivityStrategy implements NetworkMonitor {

    public final ConnectivityManager connectivityManager;

    public final NetworkActiveListener defaultNetworkListener;


    public NetworkStateMonitor(Context context) {

        // Uses the application context, so the listener keeps no reference to the passed context,
        // which may be shorter-lived.
        Context appContext = context.getApplicationContext();
        connectivityManager = appContext.getSystemService(ConnectivityManager.class);

        defaultNetworkListener = new NetworkActiveListener(this, appContext);

        // Registered here, so activation events are delivered from construction until unregister
        // is called.
        connectivityManager.addDefaultNetworkActiveListener(defaultNetworkListener);
    }

    @Override
    public final ConnectivityManager.NetworkCallback createNetworkCallback(final Context context) {

        return new ConnectivityManager.NetworkCallback() {
            @Override
            public final void onAvailable(Network network) {
                refreshActiveNetwork(NetworkStateMonitor.this);
                // Events for any network other than the active one are ignored, for example a
                // secondary network becoming available.
                if (network.equals(getActiveNetwork(NetworkStateMonitor.this))) {
                    publishConnectivity(LoginData.fromContext(context));
                }
            }

            /**
             * Called when the capabilities of the {@link Network} specified change.
             *
             * @param network The {@link Network} whose capabilities have changed.
             * @param networkCapabilities The new {@link NetworkCapabilities} for this network.
             */
            @Override
            public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                refreshActiveNetwork(NetworkStateMonitor.this);
                if (network.equals(getActiveNetwork(NetworkStateMonitor.this))) {
                    publishConnectivity(LoginData.fromContext(context));
                }
            }

            /*
             * Sent when the network is disconnected.
             */
            @Override
            public final void onLost(Network network) {
                refreshActiveNetwork(NetworkStateMonitor.this);
                Network activeNetwork = getActiveNetwork(NetworkStateMonitor.this);
                // network is never null here, so this reduces to activeNetwork == null. If no
                // network is left active, empty data is published. Otherwise, including when the
                // lost network is still reported as active, the state is read again from the
                // context.
                if (!network.equals(activeNetwork) && activeNetwork == null) {
                    publishConnectivity(LoginData.empty());
                } else {
                    publishConnectivity(LoginData.fromContext(context));
                }
            }

        };
    }

    public static void refreshActiveNetwork(NetworkStateMonitor monitor) {
        monitor.connectivityManager.getActiveNetwork();
    }

    public static Network getActiveNetwork(NetworkStateMonitor monitor) {
        return monitor.connectivityManager.getActiveNetwork();
    }

    @Override
    public final org.reactivestreams.Publisher<LoginData> mapConnectivity(LoginData oldData, LoginData newData) {
        // oldData is ignored, so each value emitted downstream is exactly the new one.
        return io.reactivex.Flowable.just(newData);
    }

    @Override
    public final void unregister() {
        if (defaultNetworkListener != null) {
            connectivityManager.removeDefaultNetworkActiveListener(defaultNetworkListener);
        }
    }

}
