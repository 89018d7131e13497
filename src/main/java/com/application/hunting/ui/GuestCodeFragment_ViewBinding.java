/*
 * Connects the six digit fields of GuestCodeFragment to views in the inflated layout, and later
 * disconnects them. The constructor looks up each id in the source view, fails if it is missing or
 * not an EditText, and stores it in the fragment's field. unbind clears those fields and the
 * target, so the fragment no longer holds the views.
 */
package com.application.hunting.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;

public class GuestCodeFragment_ViewBinding implements Unbinder {
  public GuestCodeFragment target;

  public GuestCodeFragment_ViewBinding(GuestCodeFragment target, View source) {
    this.target = target;

    // Each lookup runs findRequiredView and then castView. The quoted field name only appears in
    // the error raised when a view is missing or has the wrong type.
    target.digit1EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_1_edit_text, "field 'digit1EditText'"), R.id.digit_1_edit_text, "field 'digit1EditText'", EditText.class);
    target.digit2EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_2_edit_text, "field 'digit2EditText'"), R.id.digit_2_edit_text, "field 'digit2EditText'", EditText.class);
    target.digit3EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_3_edit_text, "field 'digit3EditText'"), R.id.digit_3_edit_text, "field 'digit3EditText'", EditText.class);
    target.digit4EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_4_edit_text, "field 'digit4EditText'"), R.id.digit_4_edit_text, "field 'digit4EditText'", EditText.class);
    target.digit5EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_5_edit_text, "field 'digit5EditText'"), R.id.digit_5_edit_text, "field 'digit5EditText'", EditText.class);
    target.digit6EditText = Utils.castView(
        Utils.findRequiredView(source, R.id.digit_6_edit_text, "field 'digit6EditText'"), R.id.digit_6_edit_text, "field 'digit6EditText'", EditText.class);
  }

  @Override
  public final void unbind() {
    GuestCodeFragment target = this.target;
    // unbind can run only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digit1EditText = null;
    target.digit2EditText = null;
    target.digit3EditText = null;
    target.digit4EditText = null;
    target.digit5EditText = null;
    target.digit6EditText = null;
  }
}
