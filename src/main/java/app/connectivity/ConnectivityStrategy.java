package app.connectivity;

import android.content.Context;

import app.model.LoginData;

import io.reactivex.Observable;

/**
 * A way of observing the network connectivity of the device.
 */
public interface ConnectivityStrategy {

    /**
     * @return the connectivity now and at every change, while subscribed.
     */
    Observable<LoginData> observeConnectivity(Context context);
}
