/*
 * Holds the in-flight ChangePasswordCallback, which the fragment cancels and replaces on each
 * submit. It also supplies the length check used for form validation and, on attach, refreshes
 * Send's enabled state.
 */
package com.application.hunting.login.change_password;

import com.application.hunting.common.mvp.LcaPresenterBase;

import changepassword.ChangePasswordCallback;
import changepassword.ChangePasswordView;

public class ChangePasswordPresenter extends LcaPresenterBase<ChangePasswordView> {

    public ChangePasswordCallback pendingRequest;

    @Override public final void onAttach() {
        if (isViewAttached())
            view.updateButtonState();
    }

    public final boolean hasMinLength(String text, int length) {
        // Null is never long enough; for example, ("abc", 8) is false and ("abcdefgh", 8) is true.
        return text != null && text.length() >= length;
    }
}
