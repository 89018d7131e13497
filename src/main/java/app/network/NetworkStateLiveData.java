/*
 * Gives callers an Observable of LoginData. It starts with the state read from the context, then
 * carries each value that DefaultNetworkCallback publishes through a serialized PublishSubject.
 * Each observeConnectivity call registers a default network callback and the idle-mode receiver.
 * Cancelling the returned stream runs UnregisterNetworkTask to undo both registrations.
 */
package app.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import app.connectivity.base.BaseConnectivityStrategy;
import app.model.LoginData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Monitors network connectivity changes through the default network callback
 * and the device idle mode broadcast.
 */
@TargetApi(24)
public final class NetworkStateLiveData extends BaseConnectivityStrategy implements NetworkMonitor {

    /**
     * Serialized so that publishConnectivity can be called from different threads without
     * overlapping onNext calls.
     */
    public final Subject<LoginData> connectivitySubject = PublishSubject.<LoginData>create().toSerialized();

    /**
     * Holds the callback registered by the most recent observeConnectivity call. Both
     * unregisterCallback and UnregisterNetworkTask unregister this instance.
     */
    public DefaultNetworkCallback networkCallback;


    @Override
    public final Observable<LoginData> observeConnectivity(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        DefaultNetworkCallback callback = new DefaultNetworkCallback(this, context);
        networkCallback = callback;

        connectivityManager.registerDefaultNetworkCallback(callback);

        // Set up device-idle-mode state monitoring
        IntentFilter filter = new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        // idleReceiver is inherited from BaseConnectivityStrategy, and UnregisterNetworkTask
        // unregisters this same instance.
        context.registerReceiver(idleReceiver, filter);

        Flowable<LoginData> flowable = connectivitySubject.toFlowable(BackpressureStrategy.LATEST);
        UnregisterNetworkTask unregisterTask = new UnregisterNetworkTask(this, connectivityManager, context);
        // The initial value is read from the context at subscribe time. Under backpressure, LATEST
        // keeps only the newest pending value.
        Flowable<LoginData> withInitial = flowable.doOnCancel(unregisterTask).startWith(LoginData.fromContext(context));
        // Suppresses a callback value equal to the one just before it. An example is onAvailable
        // reporting the same state as the initial value.
        Flowable<LoginData> distinct = withInitial.distinctUntilChanged();
        return distinct.toObservable();
    }


    /**
     * Create a network callback, as specified by the superclass.
     *
     * @return The network callback.
     */
    @Override
    public final ConnectivityManager.NetworkCallback createNetworkCallback(final Context context) {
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
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            // Never crash here
        }
    }
}
