package app.lifecycle;

import com.application.hunting.login.EHLoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Tells its callback, on the main thread, each time the server becomes reachable or unreachable
 * (see EHLoginManager.isOnline), from register() until unregister().
 */
public final class LifecycleManager {

    /**
     * Told of each change of the online state while registered.
     */
    public interface LifecycleCallback {
        void onNetworkChanged(boolean online);
    }

    public final LifecycleCallback callback;
    public Disposable disposable;

    public LifecycleManager(LifecycleCallback callback) {
        this.callback = callback;
    }

    /**
     * Registering twice keeps the first registration. The state at registration is not told,
     * only its later changes.
     */
    public final void register() {
        if (disposable == null) {
            final EHLoginManager manager = EHLoginManager.getInstance();
            disposable = Observable.combineLatest(manager.networkStateSubject, manager.offlineModeSubject,
                            (state, offlineEvent) -> manager.isOnline())
                    .distinctUntilChanged()
                    .skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onNetworkChanged);
        }
    }

    public final void unregister() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
