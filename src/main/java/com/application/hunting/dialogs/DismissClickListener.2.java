package com.application.hunting.dialogs;

import android.content.DialogInterface;

/**
 * Closes the dialog whichever button it is attached to.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
