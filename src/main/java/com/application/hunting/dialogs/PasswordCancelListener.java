/*
 * Dismisses the dialog on click; it serves as the password dialog's cancel button.
 */
package com.application.hunting.dialogs;

import android.content.DialogInterface;

public final class PasswordCancelListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
