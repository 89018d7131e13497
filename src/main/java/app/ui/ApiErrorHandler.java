/*
 * Decides whether an API error message reaches the user. Errors that are neither network, server
 * nor canceled-request errors are always shown. Those kinds are shown only while EHLoginManager
 * reports online, or for showError when the caller allows an error view.
 */
package app.ui;

import androidx.core.util.Consumer;

import com.application.hunting.login.EHLoginManager;
import com.application.hunting.network.error.EHAPIError;

import app.mvp.MvpView;

public final class ApiErrorHandler {


    public static void showError(EHAPIError error, MvpView view, boolean canShowErrorView) {
        // Loading is hidden even when the message itself is suppressed.
        view.hideLoading();
        if ((!error.isNetworkOrServerError() && !error.isCanceledRequestError())
                || EHLoginManager.getInstance().isOnline()
                || canShowErrorView) {
            view.showErrorText(error.getErrorMessage());
        }
    }

    public static void showErrorMessage(EHAPIError error, Consumer showErrorAction) {
        if ((!error.isNetworkOrServerError() && !error.isCanceledRequestError())
                || EHLoginManager.getInstance().isOnline()) {
            String errorMessage = error.getErrorMessage();
            showErrorAction.accept(errorMessage);
        }
    }
}
