/*
 * Checks NetworkStateMonitor.observeConnectivity under Robolectric's shadow ConnectivityManager.
 * The stream publishes the active network's state on subscription, then a new LoginData only when
 * that state changes. Subscribing registers one network callback, and disposing the observer
 * removes it. The test makes the changes itself: it clears the active network info and then calls
 * onLost on every registered callback.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

import app.model.LoginData;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkStateMonitorTest {

    @Test
    public void publishesTheCurrentStateThenEachChangeAndUnregistersOnDispose() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(connectivityManager);
        // A connected Wi-Fi network is the active one, so the first value published is CONNECTED.
        shadow.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        NetworkStateMonitor monitor = new NetworkStateMonitor(context);
        TestObserver<LoginData> observer = monitor.observeConnectivity(context).test();
        observer.assertValues(new LoginData(NetworkInfo.State.CONNECTED));
        // The subscription registered exactly one callback with the connectivity manager.
        assertEquals(1, shadow.getNetworkCallbacks().size());

        // The only network goes away: no active network is left.
        shadow.setActiveNetworkInfo(null);
        Network lost = ShadowNetwork.newInstance(7);
        // The loop walks a copy of the callback list, so a callback that unregisters inside onLost
        // can't change the list being iterated.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            callback.onLost(lost);
        }
        // A second report of the same state is not published again.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            callback.onLost(lost);
        }
        // Two onLost rounds led to a single DISCONNECTED value after the first CONNECTED one.
        observer.assertValues(new LoginData(NetworkInfo.State.CONNECTED), new LoginData(NetworkInfo.State.DISCONNECTED));

        observer.dispose();
        // Disposal alone removed the callback, before monitor.unregister() is called.
        assertTrue(shadow.getNetworkCallbacks().isEmpty());
        monitor.unregister();
    }
}
