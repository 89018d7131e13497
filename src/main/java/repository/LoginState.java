package repository;

import android.net.NetworkInfo;

/**
 * The login manager's view of the session at one moment: whether the network is connected and
 * whether a user is logged in on the server.
 */
public final class LoginState {
    public final NetworkInfo.State networkState;
    public final boolean loggedIn;

    public LoginState(NetworkInfo.State networkState, boolean loggedIn) {
        this.networkState = networkState;
        this.loggedIn = loggedIn;
    }

    public boolean isOnline() {
        return networkState == NetworkInfo.State.CONNECTED;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public String toString() {
        return "LoginState{networkState=" + networkState + ", loggedIn=" + loggedIn + "}";
    }
}
