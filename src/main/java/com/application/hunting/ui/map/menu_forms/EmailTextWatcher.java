/*
 * Forwards changes in the invite form's email field to InviteMemberFragment.onEmailChanged. The
 * view binding creates the watcher, adds it to the field and removes it on unbind. Only the
 * after-change callback does any work.
 */
package com.application.hunting.ui.map.menu_forms;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {

  public final InviteMemberFragment target;

  public EmailTextWatcher(InviteMemberFragment target) {
    this.target = target;
  }

  @Override public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
  }

  @Override public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
  }

  @Override public void afterTextChanged(Editable p1) {
    InviteMemberFragment fragment = this.target;
    CharSequence text;
    try {
      // Editable extends CharSequence, so this cast succeeds for any editor text.
      text = CharSequence.class.cast(p1);
    } catch (ClassCastException e) {
      throw new IllegalStateException("Parameter #1 of method 'afterTextChanged' was of the wrong type"
          + " for parameter #1 of method 'onEmailChanged'. See cause for more info.", e);
    }
    fragment.onEmailChanged(text);
  }
}
