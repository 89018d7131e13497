package app.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connectivity of the active network at one moment, as the network monitors publish it. Two
 * values are equal when their states are equal, so unchanged states are not published twice.
 */
public final class LoginData {

    public final NetworkInfo.State state;

    public LoginData(NetworkInfo.State state) {
        this.state = state;
    }

    /**
     * Reads the active network of the context; no active network gives {@link #empty()}.
     */
    public static LoginData fromContext(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo == null ? empty() : new LoginData(networkInfo.getState());
    }

    /**
     * No network: the state is DISCONNECTED.
     */
    public static LoginData empty() {
        return new LoginData(NetworkInfo.State.DISCONNECTED);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LoginData && ((LoginData) o).state == state;
    }

    @Override
    public int hashCode() {
        return state == null ? 0 : state.hashCode();
    }

    @Override
    public String toString() {
        return "LoginData{state=" + state + "}";
    }
}
