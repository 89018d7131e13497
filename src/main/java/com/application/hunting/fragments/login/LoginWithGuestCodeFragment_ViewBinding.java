/*
 * Connects LoginWithGuestCodeFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it into the fragment's matching field, and attaches a text watcher to
 * each input and a click listener to each clickable view. Each watcher and listener calls back
 * into the fragment. Every view and watcher it attaches is kept, so unbind can detach exactly
 * those objects and null the fragment's fields. Construction comes first and unbind may run only
 * once; a null fragment reference marks the bindings as released.
 */
package com.application.hunting.fragments.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class LoginWithGuestCodeFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind treats null as the sign that the bindings were already cleared.
     */
    public LoginWithGuestCodeFragment fragment;

    public View loginButtonView;
    public View firstNameView;
    public View lastNameView;
    public View emailView;
    public View rootLayoutView;
    public View backButtonView;

    public FirstNameTextWatcher firstNameWatcher;
    public LastNameTextWatcher lastNameWatcher;
    public EmailTextWatcher emailWatcher;

    public LoginWithGuestCodeFragment_ViewBinding(final LoginWithGuestCodeFragment fragment, View source) {

        this.fragment = fragment;

        int vid;

        vid = R.id.toolbar;
        // findRequiredView fails with an error that includes the description string when the id is
        // absent from the layout; castView does the same when the view has the wrong type.
        fragment.toolbar = Utils.castView(Utils.findRequiredView(source, vid, "field 'toolbar'"), vid, "field 'toolbar'", Toolbar.class);

        vid = R.id.scroll_view;
        fragment.scrollView = Utils.castView(Utils.findRequiredView(source, vid, "field 'scrollView'"), vid, "field 'scrollView'", ScrollView.class);

        vid = R.id.first_name_edit_text;
        View view = Utils.findRequiredView(source, vid, "field 'firstNameEditText' and method 'onTextChanged'");
        fragment.firstNameEditText = Utils.castView(view, vid, "field 'firstNameEditText'", EditText.class);
        // Kept together with its watcher so unbind can pass the same watcher instance to
        // removeTextChangedListener.
        this.firstNameView = view;
        this.firstNameWatcher = new FirstNameTextWatcher(fragment);
        ((TextView) view).addTextChangedListener(this.firstNameWatcher);

        vid = R.id.last_name_edit_text;
        view = Utils.findRequiredView(source, vid, "field 'lastNameEditText' and method 'onTextChanged'");
        fragment.lastNameEditText = Utils.castView(view, vid, "field 'lastNameEditText'", EditText.class);
        this.lastNameView = view;
        this.lastNameWatcher = new LastNameTextWatcher(fragment);
        ((TextView) view).addTextChangedListener(this.lastNameWatcher);

        vid = R.id.email_edit_text;
        view = Utils.findRequiredView(source, vid, "field 'emailEditText' and method 'onTextChanged'");
        fragment.emailEditText = Utils.castView(view, vid, "field 'emailEditText'", EditText.class);
        this.emailView = view;
        this.emailWatcher = new EmailTextWatcher(fragment);
        ((TextView) view).addTextChangedListener(this.emailWatcher);

        vid = R.id.login_button;
        view = Utils.findRequiredView(source, vid, "field 'loginButton' and method 'onClick'");
        fragment.loginButton = Utils.castView(view, vid, "field 'loginButton'", Button.class);
        this.loginButtonView = view;
        // Login clicks go through the debouncing listener to fragment.onClick.
        view.setOnClickListener(new LoginButtonClickListener((fragment)));

        vid = R.id.fragment_login_with_guest_code_root_layout;
        // The root layout has no field in the fragment, so only a listener is bound; its clicks
        // reach onClick, which has no branch for this id.
        view = Utils.findRequiredView(source, vid, "method 'onClick'");
        this.rootLayoutView = view;
        view.setOnClickListener(new RootLayoutClickListener((fragment)));

        vid = R.id.back_image_button;
        view = Utils.findRequiredView(source, vid, "method 'onClick'");
        this.backButtonView = view;
        view.setOnClickListener(new BackButtonClickListener((fragment)));
    }

    @Override
    public final void unbind() {

        LoginWithGuestCodeFragment castFragment = this.fragment;

        if (castFragment == null) {
            // A second unbind ends here, because the first one nulled the fragment reference.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        // Nulling the view fields keeps the fragment from holding views of a released layout.
        castFragment.toolbar = null;
        castFragment.scrollView = null;
        castFragment.firstNameEditText = null;
        castFragment.lastNameEditText = null;
        castFragment.emailEditText = null;
        castFragment.loginButton = null;

        ((TextView) this.firstNameView).removeTextChangedListener(this.firstNameWatcher);
        this.firstNameWatcher = null;
        this.firstNameView = null;

        ((TextView) this.lastNameView).removeTextChangedListener(this.lastNameWatcher);
        this.lastNameWatcher = null;
        this.lastNameView = null;

        ((TextView) this.emailView).removeTextChangedListener(this.emailWatcher);
        this.emailWatcher = null;
        this.emailView = null;

        // Clearing each click listener drops that view's reference to the listener, and through it
        // to the fragment.
        this.loginButtonView.setOnClickListener(null);
        this.loginButtonView = null;

        this.rootLayoutView.setOnClickListener(null);
        this.rootLayoutView = null;

        this.backButtonView.setOnClickListener(null);
        this.backButtonView = null;
    }
}
