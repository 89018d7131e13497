/*
 * Keeps four views of the signup dialog: the approve checkbox, its error text, and the privacy
 * policy and terms of use texts.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Signup (modal) dialog
 */
public final class SignupFragmentBinding {
    public final CheckBox approveCheckBox;
    public final TextView approveErrorTextView;
    public final TextView privacyPolicyTextView;
    public final TextView termsOfUseTextView;

    /**
     * Only four arguments are stored; the other four, including the root layout, are accepted but
     * not kept.
     */
    public SignupFragmentBinding(LinearLayout rootView, CheckBox approveCheckBox, TextView approveErrorTextView, TextView privacyPolicyTextView, Button signupEmailInputField, ImageButton signupFirstnameInputField, Button signupFragmentBottomSendButton, TextView termsOfUseTextView) {
        this.approveCheckBox = approveCheckBox;
        this.approveErrorTextView = approveErrorTextView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.termsOfUseTextView = termsOfUseTextView;
    }
}
