package app.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import app.connectivity.base.BaseConnectivityStrategy;
import app.model.LoginData;

import de.g_2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.subjects.PublishSubject;

import sd.l_2;

/**
 * Monitors network connectivity changes through the default network callback
 * and the device idle mode broadcast.
 */
@TargetApi(24)
public final class NetworkStateLiveData extends BaseConnectivityStrategy implements NetworkMonitor {

    public final ne.c_2<LoginData> connectivitySubject = PublishSubject.<LoginData>create().h();

    public DefaultNetworkCallback networkCallback;


    @Override
    public final l_2<LoginData> observeConnectivity(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        DefaultNetworkCallback callback = new DefaultNetworkCallback(this, context);
        // Kept so unregisterCallback and UnregisterNetworkTask remove this same callback; a second
        // call replaces it.
        networkCallback = callback;

        connectivityManager.registerDefaultNetworkCallback(callback);

        // Set up device-idle-mode state monitoring
        IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        context.registerReceiver(idleReceiver, filter);

        // When the consumer falls behind, only the latest connectivity value is kept.
        sd.e_2<LoginData> flowable = connectivitySubject.g(BackpressureStrategy.LATEST);
        UnregisterNetworkTask unregisterTask = new UnregisterNetworkTask(this, connectivityManager, context);
        sd.e_2 withInitial = new be.e_2<>(flowable, unregisterTask).g(LoginData.fromContext(context));
        xd.a_2.f_2 keySelector = xd.a_2.a;
        be.b_2 distinct = new be.b_2<>(withInitial, keySelector);
        return new g_2<>(distinct);
    }


    /**
     * Create a network callback, as specified by the superclass.
     *
     * @return The network callback.
     */
    @Override
    public final ConnectivityManager.NetworkCallback createNetworkCallback(final Context context) {
        // Returns a new callback, separate from the one held in networkCallback.
        return new DefaultNetworkCallback(this, context);
    }

    /**
     * Publish new connectivity.
     */
    @Override
    public final void publishConnectivity(LoginData data) {
        connectivitySubject.onNext(data);
    }

    @Override
    public final void unregister() {
    }

    @Override
    public final void release() {
    }


    @Override
    public final void unregisterCallback(final ConnectivityManager connectivityManager) {
        // Errors are swallowed, e.g. when the callback was never registered.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            // Never crash here
        }
    }
}
