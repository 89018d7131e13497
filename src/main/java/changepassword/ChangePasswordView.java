package changepassword;

import app.mvp.MvpView;

/**
 * The password change screen as its presenter and request callback see it.
 */
public interface ChangePasswordView extends MvpView {
    void updateButtonState();

    void showErrorMessage(String errorMessage);

    void showPasswordChangedDialog();
}
