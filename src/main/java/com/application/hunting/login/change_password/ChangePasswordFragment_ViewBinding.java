/*
 * Binds the fragment's view fields to the inflated layout and wires its listener methods, then
 * implements Unbinder to undo both. The constructor looks up each id as a required view and casts
 * it into the matching fragment field. It adds one TextWatcher per password field that calls
 * onTextChanged, and click listeners on send and back that call onClick. It keeps its own view and
 * listener references, so unbind can remove exactly the listeners it added after clearing the
 * fragment's fields.
 */
package com.application.hunting.login.change_password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public ChangePasswordFragment target;

    /**
     * Views are held here as well, because unbind nulls the fragment's fields before it removes
     * the listeners.
     */
    public View oldPasswordView;
    public OldPasswordWatcher oldPasswordWatcher;
    public View newPasswordView;
    public NewPasswordWatcher newPasswordWatcher;
    public View confirmPasswordView;
    public ConfirmPasswordWatcher confirmPasswordWatcher;
    public View sendButtonView;
    public View backButtonView;

    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id; castView
        // fails the same way if the view has a different type.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.header_text_view, "field 'headerTextView'");
        target.headerTextView = Utils.castView(view, R.id.header_text_view, "field 'headerTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reason_text_view, "field 'reasonTextView'");
        target.reasonTextView = Utils.castView(view, R.id.reason_text_view, "field 'reasonTextView'", TextView.class);
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.old_password_edit_text, "field 'oldPasswordEditText' and method 'onTextChanged'");
        target.oldPasswordEditText = Utils.castView(view, R.id.old_password_edit_text, "field 'oldPasswordEditText'", EditText.class);
        oldPasswordView = view;
        // Each watcher is kept in a field, so the same instance can be removed in unbind.
        oldPasswordWatcher = new OldPasswordWatcher(target);
        ((TextView) view).addTextChangedListener(oldPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.new_password_edit_text, "field 'newPasswordEditText' and method 'onTextChanged'");
        target.newPasswordEditText = Utils.castView(view, R.id.new_password_edit_text, "field 'newPasswordEditText'", EditText.class);
        newPasswordView = view;
        newPasswordWatcher = new NewPasswordWatcher(target);
        ((TextView) view).addTextChangedListener(newPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText' and method 'onTextChanged'");
        target.confirmPasswordEditText = Utils.castView(view, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'", EditText.class);
        confirmPasswordView = view;
        confirmPasswordWatcher = new ConfirmPasswordWatcher(target);
        ((TextView) view).addTextChangedListener(confirmPasswordWatcher);
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", Button.class);
        sendButtonView = view;
        // Send is bound as a field and also wired to onClick through a debouncing listener.
        view.setOnClickListener(new SendButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.requirements_text_view, "field 'requirementsTextView'");
        target.requirementsTextView = Utils.castView(view, R.id.requirements_text_view, "field 'requirementsTextView'", TextView.class);
        // The back button has no field in the fragment; only its click listener is bound.
        backButtonView = Utils.findRequiredView(source, R.id.back_image_button, "method 'onClick'");
        backButtonView.setOnClickListener(new BackButtonClickListener(target));
    }

    @Override
    public final void unbind() {
        ChangePasswordFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared first; the listeners are removed afterwards through the views kept
        // here.
        target.toolbar = null;
        target.scrollView = null;
        target.headerTextView = null;
        target.reasonTextView = null;
        target.oldPasswordEditText = null;
        target.newPasswordEditText = null;
        target.confirmPasswordEditText = null;
        target.sendButton = null;
        target.requirementsTextView = null;

        ((TextView)oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
        oldPasswordWatcher = null;
        oldPasswordView = null;
        ((TextView)newPasswordView).removeTextChangedListener(newPasswordWatcher);
        newPasswordWatcher = null;
        newPasswordView = null;
        ((TextView)confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;
        // Clearing the click listeners drops their references to the fragment.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
