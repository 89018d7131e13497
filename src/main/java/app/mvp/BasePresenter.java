/*
 * Base presenter that takes the context, event bus and repository from the ServiceLocator
 * component at construction and keeps a nullable view reference. The view-facing helpers check
 * isViewAttached first, so calls made after detachView do nothing instead of touching a null view.
 * Bus registration and the LifecycleManager are started by separate calls, and releaseResources
 * undoes both. ErrorHandlingCallback sends repository errors through hideLoading and the
 * overridable onApiError, which by default shows the error without forcing a dialog.
 */
package app.mvp;

import android.content.Context;
import android.text.TextUtils;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;

import api.callback.EasyhuntRepository;
import app.ui.ApiErrorHandler;
import di.AppComponent;
import di.ServiceLocator;
import app.lifecycle.LifecycleManager;

public abstract class BasePresenter<T extends MvpView> implements MvpPresenter<T>, LifecycleManager.LifecycleCallback {
    public final Context context;
    public final de.greenrobot.event.EventBus eventBus;
    public final EasyhuntRepository apiService;

    public final LifecycleManager lifecycleManager;
    public T view;

    public BasePresenter() {
        int appState = EasyhuntApp.initState;
        context = ((AppComponent) ServiceLocator.getComponent()).getContext();
        eventBus = ((AppComponent) ServiceLocator.getComponent()).getEventBus();
        apiService = ((AppComponent) ServiceLocator.getComponent()).getRepository();
        // The manager receives this presenter as its callback here; startLifecycle must still be
        // called before it is registered.
        lifecycleManager = new LifecycleManager(this);
    }

    /**
     * Hides any loading indicator before the toast appears; does nothing when no view is attached.
     */
    public final void showMessage(final int msgRes) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showToast(msgRes);
        }
    }

    public final void showApiError(EHAPIError error, boolean forceDialog) {
        if (isViewAttached()) {
            ApiErrorHandler.showError(error, view, forceDialog);
        }
    }

    public void onShowLoading() {
        if (isViewAttached()) {
            view.showLoading();
        }
    }

    /**
     * Unregisters only when the bus reports this presenter as registered, so repeated calls, such
     * as from releaseResources, are skipped.
     */
    public final void unregisterFromBus() {
        if (eventBus != null) {
            boolean registered;
            synchronized (eventBus) {
                registered = eventBus.isRegistered(this);
            }
            if (registered) {
                eventBus.unregister(this);
            }
        }
    }

    /**
     * Bus and lifecycle teardown in one call; the bus step is guarded, so it can run even if
     * registerToBus was never called.
     */
    public void releaseResources() {
        unregisterFromBus();
        stopLifecycle();
    }

    public final void hideLoading() {
        if (isViewAttached()) {
            view.hideLoading();
        }
    }

    /**
     * Registers at most once; a second call while already registered is skipped rather than passed
     * to register again.
     */
    public final void registerToBus() {
        if (eventBus != null) {
            boolean registered;
            synchronized (eventBus) {
                registered = eventBus.isRegistered(this);
            }
            if (!registered) {
                eventBus.register(this);
            }
        }
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    @Override
    public void onStart() {
    }

    public final void startLifecycle() {
        lifecycleManager.register();
    }

    public final void stopLifecycle() {
        lifecycleManager.unregister();
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Clearing the view makes isViewAttached false, which turns the view helpers here into no-ops.
     */
    public void detachView() {
        view = null;
    }

    /**
     * Overridable default; ErrorHandlingCallback calls it only after hiding the loading state.
     */
    public void onApiError(EHAPIError apiError) {
        showApiError(apiError, false);
    }

    /**
     * Reads the login manager singleton's online flag on each call rather than caching it.
     */
    public final boolean isLoggedIn() {
        return EHLoginManager.getInstance().isOnline();
    }

    @Override
    public void onNetworkChanged(boolean online) {
    }

    // Default API callback: on error hides the loading state and reports the error to the view.
    public class ErrorHandlingCallback<V> extends EasyhuntRepository.CancelableCallback<V> {
        public ErrorHandlingCallback(String operationDescription) {
            TextUtils.isEmpty(operationDescription);
        }

        @Override
        public void onError(EHAPIError error) {
            error.getErrorMessage();
            error.getCauseString();
            // When the view is gone, both steps are skipped, so errors arriving after detachView
            // are dropped without notice.
            if (BasePresenter.this.isViewAttached()) {
                BasePresenter.this.hideLoading();
                BasePresenter.this.onApiError(error);
            }
        }
    }
}
