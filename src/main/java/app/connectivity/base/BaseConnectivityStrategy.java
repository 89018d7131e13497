package app.connectivity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import org.reactivestreams.Publisher;

import app.connectivity.ConnectivityStrategy;
import app.model.LoginData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Observes connectivity through a network callback and the device idle mode broadcast: each
 * change is published to a subject, which subscribers see from the current connectivity on.
 */
public abstract class BaseConnectivityStrategy implements ConnectivityStrategy {

    public final Subject<LoginData> subject = PublishSubject.<LoginData>create().toSerialized();

    public ConnectivityManager.NetworkCallback callback;

    public LoginData lastData = LoginData.empty();

    /**
     * In device idle mode the network is not usable, so empty data is published; leaving it
     * publishes the connectivity read from the context.
     */
    public final BroadcastReceiver idleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager != null && powerManager.isDeviceIdleMode()) {
                publishConnectivity(LoginData.empty());
            } else {
                publishConnectivity(LoginData.fromContext(context));
            }
        }
    };

    @Override
    public Observable<LoginData> observeConnectivity(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return Flowable.defer(() -> {
                    final ConnectivityManager.NetworkCallback networkCallback = createNetworkCallback(context);
                    callback = networkCallback;
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                    context.registerReceiver(idleReceiver, new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED));
                    return subject.toFlowable(BackpressureStrategy.LATEST)
                            .doFinally(() -> {
                                try {
                                    connectivityManager.unregisterNetworkCallback(networkCallback);
                                } catch (Exception e) {
                                    // Never crash here
                                }
                                try {
                                    context.unregisterReceiver(idleReceiver);
                                } catch (Exception e) {
                                    // Never crash here
                                }
                            });
                })
                .startWith(LoginData.fromContext(context))
                .distinctUntilChanged()
                .flatMap(data -> {
                    LoginData oldData = lastData;
                    lastData = data;
                    return mapConnectivity(oldData, data);
                })
                .toObservable();
    }

    public abstract ConnectivityManager.NetworkCallback createNetworkCallback(Context context);

    /**
     * What a change from oldData to newData publishes; by default newData itself.
     */
    public Publisher<LoginData> mapConnectivity(LoginData oldData, LoginData newData) {
        return Flowable.just(newData);
    }

    public void publishConnectivity(LoginData data) {
        subject.onNext(data);
    }

    /**
     * Ends the observation: subscribers get onComplete.
     */
    public void release() {
        subject.onComplete();
    }

    public void unregisterCallback(ConnectivityManager connectivityManager) {
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (Exception e) {
            // Never crash here
        }
    }
}
