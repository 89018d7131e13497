/*
 * Handles the sign-up request result, dismissing the progress dialog in both cases when the host
 * is a LoginActivity. An error shows a dialog with the API message followed by the cause text. A
 * success posts a SignupConfirmationEvent with the entered e-mail in lowercase, then pops the
 * sign-up fragment off the back stack. isCanceled returns false, and the disposable is ignored.
 */
package app.map;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.fragments.SignUpFragment;
import com.application.hunting.network.error.EHAPIError;
import com.application.hunting.utils.ui.DialogUtils;

import signup.SignupConfirmationEvent;
import api.callback.EasyhuntRepository;
import io.reactivex.disposables.Disposable;
import java.util.Locale;

public final class SignUpRequestCallback implements EasyhuntRepository.ResultCallback {
    private final SignUpFragment signUpFragment;

    public SignUpRequestCallback(final SignUpFragment signUpFragment) {
        this.signUpFragment = signUpFragment;
    }

    @Override
    public void onError(final EHAPIError responseError) {
        responseError.toString();
        responseError.getCauseString();
        // instanceof is false for null, so a detached fragment skips the dismissal.
        if (signUpFragment.getActivity() instanceof LoginActivity) {
            final LoginActivity loginActivity = (LoginActivity) signUpFragment.getActivity();
            loginActivity.dismissProgressDialog();
        }
        final String cause = responseError.getCauseString();
        // A null cause becomes an empty string, and the entity is shown as a plain ampersand: "A
        // &amp; B" becomes "A & B".
        final String causeString = cause != null ? cause.replace("&amp;", "&") : "";
        // The message and the cause are separated by a blank line; with a null cause, message
        // "Failed" gives "Failed" followed by two newlines.
        final String message = String.format("%s\n\n%s", responseError.getErrorMessage(), causeString);
        DialogUtils.showErrorDialog(signUpFragment.getContext(), responseError.getErrorTitle(), message);
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void onSuccess(Object value) {
        if (signUpFragment.getActivity() instanceof LoginActivity) {
            final LoginActivity loginActivity = (LoginActivity) signUpFragment.getActivity();
            loginActivity.dismissProgressDialog();
        }

        // post the signed-up e-mail address
        EasyhuntApp.eventBus.post(new SignupConfirmationEvent(signUpFragment.emailEditText.getText().toString().toLowerCase(Locale.ROOT)));

        signUpFragment.getActivity()
                .getSupportFragmentManager()
                .popBackStack();
    }

    @Override
    public void setDisposable(Disposable disposable) {

    }
}
