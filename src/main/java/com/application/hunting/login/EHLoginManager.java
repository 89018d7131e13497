package com.application.hunting.login;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

import api.callback.EasyhuntRepository;
import api.callback.LoginAttemptCounter;

import app.helpers.AppUtils;
import app.model.LoginData;
import app.model.LoginRequest;
import app.network.NetworkStateMonitor;
import app.prefs.Prefs;
import app.prefs.SecureTokenStore;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.network.model.UsernameAndPasswordLogin;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicBoolean;

import repository.LoginState;

import v6.Tracker;

/**
 * Logs the user in over the server API (with credentials, a guest code, or the stored credentials
 * again) and keeps the session state: whether the network is up, whether a user is logged in on
 * the server, and whether the app runs in offline mode on its local data.
 */
public final class EHLoginManager {

    public static EHLoginManager instance;

    /**
     * Set by LoginAttemptCounter.reset once a login went through; loggedInSubject tells it on.
     */
    public final AtomicBoolean loggedIn = new AtomicBoolean(false);
    public final BehaviorSubject<Boolean> loggedInSubject = BehaviorSubject.createDefault(Boolean.FALSE);

    public volatile NetworkInfo.State networkState;
    public final BehaviorSubject<NetworkInfo.State> networkStateSubject;

    public final BehaviorSubject<OfflineModeEvent> offlineModeSubject;

    public final NetworkWatcher networkMonitor;

    /**
     * Stopped and cleared by SendPositionToServerService when the app's task is removed.
     */
    public Tracker sessionTracker;

    public Disposable loginDisposable;
    public Disposable stateDisposable;

    /**
     * True while the login screen is open: it handles logins itself.
     */
    public boolean loginPending;
    /**
     * True from a successful login until logout.
     */
    public volatile boolean loginSucceeded;

    public EasyhuntRepository.CancelableCallback guestLoginCallback;

    private volatile boolean offlineMode;

    public static synchronized EHLoginManager getInstance() {
        if (instance == null) {
            instance = new EHLoginManager(EasyhuntApp.appContext);
        }
        return instance;
    }

    public EHLoginManager(Context context) {
        networkState = LoginData.fromContext(context).state;
        networkStateSubject = BehaviorSubject.createDefault(networkState);
        offlineModeSubject = BehaviorSubject.createDefault(new OfflineModeEvent(false));
        networkMonitor = new NetworkWatcher(this, context);
        networkMonitor.start();
        // Every change of the network or of the login is judged again.
        stateDisposable = Observable.combineLatest(networkStateSubject, loggedInSubject,
                (state, ignored) -> getLoginState()).subscribe(this::handleLoginState);
    }

    public final LoginState getLoginState() {
        return new LoginState(networkState, loginSucceeded);
    }

    /**
     * Without a network the app goes into offline mode. With one, offline mode ends while a user
     * is logged in or a login is going on; a user who chose to work offline stays offline until
     * the next login.
     */
    public final void handleLoginState(LoginState state) {
        if (!state.isOnline()) {
            setOfflineMode(true);
        } else if (loginSucceeded || loginPending) {
            setOfflineMode(false);
        }
    }

    public final boolean isOfflineMode() {
        return offlineMode;
    }

    public final void setOfflineMode(boolean offline) {
        if (offlineMode != offline) {
            offlineMode = offline;
            offlineModeSubject.onNext(new OfflineModeEvent(offline));
        }
    }

    /**
     * The server can be reached: the network is up and the app is not in offline mode.
     */
    public final boolean isOnline() {
        return !offlineMode && getLoginState().isOnline();
    }

    public final boolean isLoggedIn() {
        return getLoginState().isLoggedIn();
    }

    public final void loginWithCredentials(String username, String password, LoginCallback callback) {
        callback.onLoginStarted();
        LoginRequest request = new LoginRequest(new String[] {username, password, AppUtils.getDeviceId()});
        EasyhuntRepository repository = EasyhuntApp.repository;
        repository.api.login(request, new api.callback.LoginCallback(repository, new LoginResult(callback), request, ""));
    }

    /**
     * Signs a guest up with a guest code. The guest logs in later with the e-mail and the guest
     * code, so these are what is stored as credentials.
     */
    public final void loginWithGuestCode(String guestCode, String email, String firstName, String lastName,
            LoginCallback callback) {
        if (guestLoginCallback != null) {
            guestLoginCallback.cancel();
        }
        callback.onLoginStarted();
        // Kept for the guest-code form, which fills itself from it next time.
        Prefs.putObject(new com.application.hunting.events.login.LoginWithGuestCodeEvent.LogIn(guestCode, email, firstName, lastName),
                "loginWithGuestCodePref");
        String deviceId = AppUtils.getDeviceId();
        LoginRequest credentials = new LoginRequest(new String[] {email, guestCode, deviceId});
        LoginResult result = new LoginResult(callback);
        guestLoginCallback = result;
        EasyhuntRepository repository = EasyhuntApp.repository;
        repository.api.loginWithGuestCode(guestCode, new GuestLoginRequest(guestCode, email, firstName, lastName, deviceId),
                new api.callback.LoginCallback(repository, result, credentials, ""));
    }

    /**
     * Logs in again with the stored credentials, only while a session is kept (a logout removes
     * the logged user and leaves the credentials to fill in the form). Without a network, that
     * user goes on offline with the local data.
     */
    public final void autoLogin(LoginCallback callback) {
        SecureTokenStore store = SecureTokenStore.INSTANCE;
        String username = store.getString2("USERNAME", null);
        String password = store.getString2("PASSWORD", null);
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || Prefs.getLoggedUser() == null) {
            return;
        }
        if (getLoginState().isOnline()) {
            loginWithCredentials(username, password, callback);
        } else {
            setOfflineMode(true);
            callback.onOfflineAccepted();
        }
    }

    /**
     * Hands a login's outcome to the login screen's callback.
     */
    public final class LoginResult extends EasyhuntRepository.CancelableCallback<UsernameAndPasswordLogin.Response> {
        public final LoginCallback callback;

        public LoginResult(LoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onSuccess(UsernameAndPasswordLogin.Response response) {
            loginSucceeded = true;
            LoginAttemptCounter.getInstance().reset();
            setOfflineMode(false);
            if (guestLoginCallback == this) {
                guestLoginCallback = null;
            }
            callback.onLoginSucceeded(response);
        }

        @Override
        public final void onError(EHAPIError error) {
            if (guestLoginCallback == this) {
                guestLoginCallback = null;
            }
            callback.onLoginFailed(error, error.getErrorTitle(), error.getErrorMessage());
        }
    }

    /**
     * Follows the network: each change of the active network is stored and told on
     * networkStateSubject.
     */
    public static final class NetworkWatcher {
        public final EHLoginManager manager;
        public final Context context;
        public NetworkStateMonitor monitor;
        public Disposable disposable;

        public NetworkWatcher(EHLoginManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        public final void start() {
            if (disposable == null) {
                monitor = new NetworkStateMonitor(context);
                disposable = monitor.observeConnectivity(context).subscribe(data -> {
                    // The state is stored before it is told, so subscribers read the new value.
                    manager.networkState = data.state;
                    manager.networkStateSubject.onNext(data.state);
                });
            }
        }

        public final void stop() {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
            if (monitor != null) {
                monitor.unregister();
                monitor = null;
            }
        }
    }

    /**
     * What the login screen hears of a login.
     */
    public interface LoginCallback {
        void onLoginStarted();

        void onLoginSucceeded(UsernameAndPasswordLogin.Response loginResponse);

        void onLoginFailed(EHAPIError error, String errorTitle, String errorMessage);

        void onOfflineAccepted();
    }

    /**
     * Told on offlineModeSubject each time offline mode is switched.
     */
    public static final class OfflineModeEvent {
        public final boolean offline;

        public OfflineModeEvent(boolean offline) {
            this.offline = offline;
        }
    }
}
