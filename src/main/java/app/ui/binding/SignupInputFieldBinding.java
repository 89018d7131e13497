/*
 * Checks that a signup input field layout contains its edit text and its error text, and fails
 * with the name of the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.hunting.R;

import androidx.viewbinding.ViewBindings;

/**
 * Signup form field - EditText + an error text
 */
public final class SignupInputFieldBinding {

    public static SignupInputFieldBinding bind(View rootView) {
        int id;
        // id names the child being checked, so if the edit text is found and the error text is
        // missing, the exception names signupInputFieldErrorTextView.
        id = R.id.signupInputFieldEditText;
        EditText signupInputFieldEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.signupInputFieldEditText);
        if (signupInputFieldEditText != null) {
            id = R.id.signupInputFieldErrorTextView;
            TextView signupInputFieldErrorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.signupInputFieldErrorTextView);
            if (signupInputFieldErrorTextView != null) {
                LinearLayout rootView2 = (LinearLayout) rootView;
                // The root must be a LinearLayout or the cast throws. The returned binding keeps
                // none of the views it checked.
                return new SignupInputFieldBinding();
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
