/*
 * Builds and runs the sign-up form. onCreateView inflates the layout and resolves every required
 * view, onViewCreated wires listeners, link texts and the initial FormState, and submitSignUp
 * sends a RegistrationRequest through the app repository. One FormState instance is shared by the
 * fragment, its FocusListeners and submitSignUp, and each reloads it from the edit texts and
 * checkbox before reading, so it reflects the fields at that moment. A field's error appears when
 * the field loses focus and hides when it regains it. The views and binding exist only between
 * onCreateView and onDestroyView, and the listeners and loadFrom depend on that window.
 */
package com.application.hunting.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.activities.LoginActivity;
import com.application.hunting.translation.Language;

import app.ui.binding.SignupFragmentBinding;
import app.ui.binding.SignupInputFieldBinding;

import app.map.BackClickListener;
import app.map.SignUpCheckedChangeListener;
import app.map.SignUpEditorActionListener;
import app.map.SignUpRequestCallback;
import app.map.SignUpSubmitClickListener;
import app.map.SignUpTextWatcher;

import app.helpers.KeyboardUtils;
import app.helpers.LanguageUtils;

import java.util.Locale;

import app.model.RegistrationRequest;

import app.analytics.TrackedScreen;
import resources.ResourceProvider;
import app.analytics.ViewState;

import api.callback.EasyhuntRepository;

public class SignUpFragment extends Fragment implements TrackedScreen {
    public static final int DEFAULT_VALUE = 0;

    public Button toolbarSendButton;
    public Button bottomSendButton;
    public ImageButton dismissButton;
    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText emailEditText;
    public EditText passwordEditText;
    public TextView firstNameErrorView;
    public TextView lastNameErrorView;
    public TextView emailErrorView;
    public TextView passwordErrorView;
    /**
     * Holds the root plus the checkbox, error, link and button views found in onCreateView; it is
     * set to null in onDestroyView.
     */
    public SignupFragmentBinding binding;
    /**
     * Created at the end of onViewCreated and afterwards refilled in place by loadFrom; the
     * focus-loss branch of FocusListener reads it, so it has to be set before a field loses focus.
     */
    public FormState formState;
    /**
     * The same instance is returned by every getViewState call for this fragment.
     */
    public ViewState viewState = new ViewState();
    public ResourceProvider stringProvider = ResourceProvider.getInstance();


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding's view references once the view is gone; loadFrom reads
        // binding.approveCheckBox, so it must not run after this point.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Both send buttons start disabled and share the one submit listener created below.
        toolbarSendButton.setEnabled(false);
        bottomSendButton.setEnabled(false);

        // Register listeners
        SignUpSubmitClickListener signUpSubmitClickListener = new SignUpSubmitClickListener(this);
        toolbarSendButton.setOnClickListener(signUpSubmitClickListener);
        bottomSendButton.setOnClickListener(signUpSubmitClickListener);

        dismissButton.setOnClickListener(new BackClickListener(this));
        // A single watcher instance serves all four edit texts.
        SignUpTextWatcher textWatcher = new SignUpTextWatcher(this);
        firstNameEditText.addTextChangedListener(textWatcher);
        lastNameEditText.addTextChangedListener(textWatcher);
        emailEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);

        // Each FocusListener pairs a field with its own error view and with the InputField that
        // selects the check applied when focus leaves it.
        firstNameEditText.setOnFocusChangeListener(new FocusListener(firstNameErrorView, InputField.FIRST_NAME));
        lastNameEditText.setOnFocusChangeListener(new FocusListener(lastNameErrorView, InputField.LAST_NAME));
        emailEditText.setOnFocusChangeListener(new FocusListener(emailErrorView, InputField.EMAIL));
        passwordEditText.setOnFocusChangeListener(new FocusListener(passwordErrorView, InputField.PASSWORD));
        // Editor actions on the password field go to SignUpEditorActionListener.
        passwordEditText.setOnEditorActionListener(new SignUpEditorActionListener(this));

        String massage = stringProvider.getString(R.string.terms_of_use_message);
        // When the preferred language is not enabled, LanguageUtils.DEFAULT_LANGUAGE is used
        // instead, so the terms URL has the form base/language/eula with a supported language
        // segment.
        String language = LanguageUtils.getPreferredLanguage();
        if (!Language.isLanguageEnabled(language)) {
            language = LanguageUtils.DEFAULT_LANGUAGE;
        }
        String url = String.format("%s/%s/eula", getString(R.string.easyhunt_base_url), language);
        String termsOfUse = stringProvider.getString(R.string.terms_of_use);

        setLinkText(binding.termsOfUseTextView, massage, url, termsOfUse);
        // The terms checkbox starts unchecked, so FormState.approved, and with it isValid, stay
        // false until the user ticks it.
        binding.approveCheckBox.setChecked(false);
        binding.approveCheckBox.setOnFocusChangeListener(new FocusListener(binding.approveErrorTextView, InputField.APPROVE));
        binding.approveCheckBox.setOnCheckedChangeListener(new SignUpCheckedChangeListener(this));

        massage = stringProvider.getString(R.string.privacy_policy_message);
        String privacyPolicyString = stringProvider.getString(R.string.privacy_policy);
        // Unlike the terms URL, the privacy policy URL carries no language segment.
        url = String.format("%s/pp", getString(R.string.easyhunt_base_url));

        setLinkText(binding.privacyPolicyTextView, massage, url, privacyPolicyString);

        // Focus starts on the first name field; gaining focus only hides that field's error view.
        firstNameEditText.requestFocus();

        // Taken after the views and listeners are set up, so the state starts from the initial
        // field contents and the unchecked checkbox.
        formState = new FormState().loadFrom(this);
    }

    /**
     * Shows fullyMassage in textView with linkString made clickable; a click opens fullyUrlString
     * through an ACTION_VIEW intent. The span covers the first occurrence of linkString in the
     * message.
     */
    public final void setLinkText(TextView textView, String fullyMassage, String fullyUrlString, String linkString) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullyMassage);
        int linkStartIndex = fullyMassage.indexOf(linkString);
        ClickableSpan linkClickableSpan = new ClickableSpan() {
            @Override
            public final void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullyUrlString));
                startActivity(intent);
            }
        };
        // If the message lacks linkString, it is appended on a new line and that copy becomes the
        // link. For message "Read terms" and link "terms", indexOf gives 5 and the span runs from
        // 5 to 10. For "Accept" and "EULA" the text becomes "Accept\nEULA" and the span runs from
        // 7 to 11.
        if (linkStartIndex < 0) {
            spannableStringBuilder.append("\n");
            linkStartIndex = spannableStringBuilder.length();
            spannableStringBuilder.append(linkString);
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span out of the
        // link.
        spannableStringBuilder.setSpan(linkClickableSpan, linkStartIndex, linkStartIndex + linkString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets taps on the ClickableSpan reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reloads FormState from the current fields first, so validation uses what is on screen now
     * rather than the state left by the last focus change.
     */
    public static void submitSignUp(SignUpFragment fragment) {
        fragment.formState.loadFrom(fragment);
        if (fragment.formState.isValid()) {
            // Only a valid form hides the keyboard and sends a request; an invalid one gets the
            // error dialog below and nothing is sent.
            KeyboardUtils.hideKeyboard(fragment.getActivity());

            // Progress and error dialogs come from LoginActivity, so under any other host activity
            // neither is shown, though a valid form is still sent.
            if (fragment.getActivity() instanceof LoginActivity) {
                LoginActivity loginActivity = ((LoginActivity) fragment.getActivity());
                loginActivity.showAuthenticationProgress(R.string.signup_progress_dialog_title, R.string.signup_progress_dialog_message);
            }

            EasyhuntRepository easyhuntRepository = EasyhuntApp.repository;
            // Email is lower-cased with Locale.ROOT so the result does not depend on the device
            // locale; the password and names are sent exactly as typed.
            String email = fragment.emailEditText.getText().toString().toLowerCase(Locale.ROOT);
            String password = fragment.passwordEditText.getText().toString();
            String firstName = fragment.firstNameEditText.getText().toString();
            String lastName = fragment.lastNameEditText.getText().toString();
            Locale locale = Locale.getDefault();
            // The request carries the device default locale's language, not the preferred language
            // used for the terms link.
            String language = locale.getLanguage();

            SignUpRequestCallback signUpRequestCallback = new SignUpRequestCallback(fragment);
            RegistrationRequest registrationRequest = new RegistrationRequest(email, password, firstName, lastName, language);
            // the string form is built but not used
            registrationRequest.toString();
            // The reply is handled by SignUpRequestCallback, wrapped by the repository's
            // createCallback.
            easyhuntRepository.api.signUp(registrationRequest, easyhuntRepository.createCallback(signUpRequestCallback));
        } else {
            if (fragment.getActivity() instanceof LoginActivity) {
                LoginActivity loginActivity = ((LoginActivity) fragment.getActivity());
                loginActivity.showErrorDialog(
                        fragment.getString(R.string.signup_error_invalid_fields_title),
                        fragment.getString(R.string.signup_error_invalid_fields_message)
                );
            }
        }
    }

    /**
     * Inflates fragment_signup without attaching it and checks each required child in turn. Before
     * each lookup, id is set to that view's id, so when a lookup returns null the nested ifs are
     * left with id naming the missing view and the method throws. The root must be a LinearLayout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        int id = R.id.approveCheckBox;
        CheckBox approveCheckBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.approveCheckBox);
        if (approveCheckBox != null) {
            id = R.id.approveErrorTextView;
            TextView approveErrorTextView = (TextView) ViewBindings.findChildViewById(view, R.id.approveErrorTextView);
            if (approveErrorTextView != null) {
                id = R.id.privacyPolicyTextView;
                TextView privacyPolicyTextView = (TextView) ViewBindings.findChildViewById(view, R.id.privacyPolicyTextView);
                if (privacyPolicyTextView != null) {
                    id = R.id.signupEmailInputField;
                    View signupEmailInput = ViewBindings.findChildViewById(view, R.id.signupEmailInputField);
                    if (signupEmailInput != null) {
                        SignupInputFieldBinding.bind(signupEmailInput);
                        id = R.id.signupFirstnameInputField;
                        View signupFirstnameInput = ViewBindings.findChildViewById(view, R.id.signupFirstnameInputField);
                        if (signupFirstnameInput != null) {
                            SignupInputFieldBinding.bind(signupFirstnameInput);
                            id = R.id.signupFragmentBottomSendButton;
                            Button signupFragmentBottomSendButton = (Button) ViewBindings.findChildViewById(view, R.id.signupFragmentBottomSendButton);
                            if (signupFragmentBottomSendButton != null) {
                                id = R.id.signupFragmentDismissModalButton;
                                ImageButton signupFragmentDismissModalButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.signupFragmentDismissModalButton);
                                if (signupFragmentDismissModalButton != null) {
                                    id = R.id.signupFragmentToolbar;
                                    Toolbar signupFragmentToolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.signupFragmentToolbar);
                                    if (signupFragmentToolbar != null) {
                                        id = R.id.signupFragmentToolbarSendButton;
                                        Button signupFragmentToolbarSendButton = (Button) ViewBindings.findChildViewById(view, R.id.signupFragmentToolbarSendButton);
                                        if (signupFragmentToolbarSendButton != null) {
                                            id = R.id.signupFragmentToolbarTitle;
                                            TextView signupFragmentToolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.signupFragmentToolbarTitle);
                                            if (signupFragmentToolbarTitle != null) {
                                                id = R.id.signupLastnameInputField;
                                                View signupLastnameInput = ViewBindings.findChildViewById(view, R.id.signupLastnameInputField);
                                                if (signupLastnameInput != null) {
                                                    SignupInputFieldBinding.bind(signupLastnameInput);
                                                    id = R.id.signupPasswordInputField;
                                                    View signupPasswordInput = ViewBindings.findChildViewById(view, R.id.signupPasswordInputField);
                                                    if (signupPasswordInput != null) {
                                                        SignupInputFieldBinding.bind(signupPasswordInput);
                                                        id = R.id.termsOfUseTextView;
                                                        TextView termsOfUseTextView = (TextView) ViewBindings.findChildViewById(view, R.id.termsOfUseTextView);
                                                        if (termsOfUseTextView != null) {
                                                            LinearLayout rootLayout = (LinearLayout) view;
                                                            // The binding and the button fields are assigned
                                                            // only after every required view has been found.
                                                            binding = new SignupFragmentBinding(rootLayout, approveCheckBox, approveErrorTextView, privacyPolicyTextView, signupFragmentBottomSendButton, signupFragmentDismissModalButton, signupFragmentToolbarSendButton, termsOfUseTextView);
                                                            toolbarSendButton = signupFragmentToolbarSendButton;
                                                            bottomSendButton = signupFragmentBottomSendButton;
                                                            dismissButton = signupFragmentDismissModalButton;

                                                            // Every input field repeats the same child ids, so
                                                            // the edit text and error view are looked up inside
                                                            // that field's own view rather than from the root.
                                                            View firstNameField = rootLayout.findViewById(R.id.signupFirstnameInputField);
                                                            firstNameEditText = firstNameField.findViewById(R.id.signupInputFieldEditText);
                                                            firstNameErrorView = firstNameField.findViewById(R.id.signupInputFieldErrorTextView);
                                                            firstNameEditText.setHint(R.string.firstname);

                                                            View lastNameField = rootLayout.findViewById(R.id.signupLastnameInputField);
                                                            lastNameEditText = lastNameField.findViewById(R.id.signupInputFieldEditText);
                                                            lastNameErrorView = lastNameField.findViewById(R.id.signupInputFieldErrorTextView);
                                                            lastNameEditText.setHint(R.string.lastname);

                                                            View emailField = rootLayout.findViewById(R.id.signupEmailInputField);
                                                            emailEditText = emailField.findViewById(R.id.signupInputFieldEditText);
                                                            emailErrorView = emailField.findViewById(R.id.signupInputFieldErrorTextView);
                                                            // Only the email and password fields change input
                                                            // type; the name fields keep the layout's type.
                                                            emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                                            emailEditText.setHint(R.string.email);

                                                            View passwordField = rootLayout.findViewById(R.id.signupPasswordInputField);
                                                            passwordEditText = passwordField.findViewById(R.id.signupInputFieldEditText);
                                                            passwordErrorView = passwordField.findViewById(R.id.signupInputFieldErrorTextView);
                                                            passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                            passwordEditText.setHint(R.string.password_hint);

                                                            return rootLayout;
                                                        }
                                                    }
                                                } else {
                                                    id = R.id.signupLastnameInputField;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        id = R.id.signupEmailInputField;
                    }
                }
            }
        }
        // Reached only after a failed lookup; id then holds the first missing view, for example
        // R.id.privacyPolicyTextView when that view is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final ViewState getViewState() {
        return viewState;
    }

    /**
     * Snapshot of the four text fields and the terms checkbox, filled by loadFrom and checked by
     * the validation methods, which read only these fields.
     */
    public static final class FormState {
        public String firstName;
        public String lastName;
        public String email;
        public String password;
        public boolean approved;

        /**
         * @return true if all fields are valid to be saved
         */
        public final boolean isValid() {
            return !TextUtils.isEmpty(firstName)
                    && !TextUtils.isEmpty(lastName)
                    && isEmailValid()
                    && isPasswordValid()
                    && approved;
        }

        /**
         * Overwrites every field from the current views and returns this for chaining; it needs
         * the views and binding, so it works only between onCreateView and onDestroyView.
         */
        public final FormState loadFrom(SignUpFragment fragment) {
            firstName = fragment.firstNameEditText.getText().toString();
            lastName = fragment.lastNameEditText.getText().toString();
            email = fragment.emailEditText.getText().toString();
            password = fragment.passwordEditText.getText().toString();
            approved = fragment.binding.approveCheckBox.isChecked();
            return this;
        }

        /**
         * @return true if email is not empty and has a valid format
         */
        public final boolean isEmailValid() {
            // Patterns.EMAIL_ADDRESS rejects text such as "a@b", which has no dot-separated domain
            // part.
            return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

        /**
         * @return true if password is not empty and has at least 8 characters
         */
        public final boolean isPasswordValid() {
            // Length counts chars, so "password" (8) passes and "pass" (4) fails.
            return !TextUtils.isEmpty(password) && password.length() >= 8;
        }
    }

    /**
     * Inner class, so it reaches the fragment's formState and stringProvider. When focus leaves
     * its field it reloads the form, checks only that field and shows or hides its error view.
     */
    public final class FocusListener implements View.OnFocusChangeListener {
        public final TextView errorView;
        public final InputField inputField;

        public FocusListener(TextView errorView, InputField inputField) {
            this.errorView = errorView;
            this.inputField = inputField;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // Notify the user as soon as focus is outside of edit text
            if (!hasFocus) {
                // loadFrom refills the shared formState in place, so this and the later reloads
                // all work on the same object.
                FormState formState = SignUpFragment.this.formState.loadFrom(SignUpFragment.this);
                boolean valid = true;
                // valid decides visibility below; the default case keeps valid true for any
                // constant not listed.
                switch (inputField) {
                    case FIRST_NAME: {
                        valid = !TextUtils.isEmpty(formState.firstName);
                        break;
                    }
                    case LAST_NAME: {
                        valid = !TextUtils.isEmpty(formState.lastName);
                        break;
                    }
                    case EMAIL: {
                        valid = formState.isEmailValid();
                        break;
                    }
                    case PASSWORD: {
                        valid = formState.isPasswordValid();
                        break;
                    }
                    case APPROVE: {
                        valid = formState.approved;
                        break;
                    }
                    default:
                        valid = true;
                        break;
                }

                // The email message is picked in priority order: listed characters, then empty,
                // then the general format error. It is set even for a valid email, but then the
                // view is hidden.
                if (inputField == InputField.EMAIL) {
                    formState = SignUpFragment.this.formState.loadFrom(SignUpFragment.this);
                    // True when the email contains any of the six characters in the class; this
                    // check wins over the empty check.
                    final boolean badCharacters = formState.email.matches(".*[\u00c5\u00c4\u00d6\u00e5\u00e4\u00f6].*");

                    formState = SignUpFragment.this.formState.loadFrom(SignUpFragment.this);
                    final boolean emptyText = TextUtils.isEmpty(formState.email);
                    if (badCharacters) {
                        errorView.setText(stringProvider.getString(R.string.signup_email_bad_characters));
                    } else if (emptyText) {
                        errorView.setText(stringProvider.getString(R.string.signup_cannot_be_empty));
                    } else {
                        errorView.setText(stringProvider.getString(R.string.signup_email_error_text));
                    }
                }

                if (inputField == InputField.PASSWORD) {
                    formState = SignUpFragment.this.formState.loadFrom(SignUpFragment.this);
                    // Only lengths 1 to 7 count as short, and an empty password gets the
                    // empty-field text. "abc" shows the short message, "" shows the empty message,
                    // and for "abcdefgh" the text is set but the view stays hidden because
                    // isPasswordValid passed.
                    final boolean textIsShort = (formState.password.length() < 8 && formState.password.length() != 0);
                    if (textIsShort) {
                        errorView.setText(stringProvider.getString(R.string.signup_password_error_text));
                    } else {
                        errorView.setText(stringProvider.getString(R.string.signup_cannot_be_empty));
                    }
                }


                // Name and checkbox fields keep whatever text their error view already has; only
                // email and password set it above.
                errorView.setVisibility(valid ? View.GONE : View.VISIBLE);
            } else {
                // Regaining focus hides the error without validating again.
                errorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Selects which check a FocusListener applies; APPROVE is the terms checkbox.
     */
    public enum InputField {
        FIRST_NAME, LAST_NAME, EMAIL, PASSWORD, APPROVE
    }


}
