/*
 * Wires InviteMemberFragment to its layout. The constructor finds each required view, stores it in
 * the fragment's fields, and attaches the email watcher and two debounced click listeners. It
 * keeps the views that have listeners so unbind can detach them. Unbind nulls the fragment's view
 * fields and the listeners, and may run only once.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class InviteMemberFragment_ViewBinding implements Unbinder {
  public InviteMemberFragment target;

  public View emailEditTextView;

  public EmailTextWatcher emailTextWatcher;

  public View sendButtonView;

  public View rootLayoutView;

  /**
   * Each lookup throws an exception naming the field or method when the id is missing or the view
   * has another type, so layout mismatches show up at bind time.
   */
  public InviteMemberFragment_ViewBinding(final InviteMemberFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText' and method 'onEmailChanged'");
    target.emailEditText = Utils.findRequiredViewAsType(view, R.id.email_edit_text, "field 'emailEditText'", EditText.class);
    emailEditTextView = view;
    emailTextWatcher = new EmailTextWatcher(target);
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.role_spinner, "field 'roleSpinner'");
    target.roleSpinner = Utils.findRequiredViewAsType(view, R.id.role_spinner, "field 'roleSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = Utils.findRequiredViewAsType(view, R.id.send_button, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new SendButtonClickListener(target));
    // The root layout has no field; it is kept only so its click listener can be removed on
    // unbind.
    view = Utils.findRequiredView(source, R.id.fragment_invite_member_root_layout, "method 'onClick'");
    rootLayoutView = view;
    view.setOnClickListener(new InviteRootClickListener(target));
  }

  @Override
  public void unbind() {
    InviteMemberFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.emailEditText = null;
    target.roleSpinner = null;
    target.sendButton = null;

    ((TextView) emailEditTextView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailEditTextView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
