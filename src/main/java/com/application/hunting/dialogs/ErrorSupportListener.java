/*
 * Handles the two answers of an error dialog that offers support. Both answers read optional
 * callbacks from the owner's arguments and pass them the dialog and the check box state. The
 * positive answer then also opens a support dialog, unless one with the same tag is already shown.
 */
package com.application.hunting.dialogs;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.R;

import app.callbacks.HomeFragmentBuilder;
import app.events2.EventUtils;

public final class ErrorSupportListener extends SimpleDialog.EmptyDialogAnswerCallbacks {
  public final ErrorDialogWithSupport owner;

  public ErrorSupportListener(ErrorDialogWithSupport errorDialogWithSupport) {
    owner = errorDialogWithSupport;
  }


  @Override
  public final void onNegativeAnswer(AlertDialog dialog) {
    // The callbacks argument is optional; when it is absent the cast yields null and the answer
    // has no further effect.
    ErrorDialogWithSupport.ErrorDialogCallbacks callbacks = (ErrorDialogWithSupport.ErrorDialogCallbacks) owner
        .getSafeArguments().getSerializable("ERROR_DIALOG_CALLBACKS_ARG");
    if (callbacks != null) {
      callbacks.onCancel(dialog, owner.isCheckBoxChecked());
    }
  }

  @Override
  public final void onPositiveAnswer(AlertDialog dialog) {
    ErrorDialogWithSupport.ErrorDialogCallbacks callbacks = (ErrorDialogWithSupport.ErrorDialogCallbacks) owner
        .getSafeArguments().getSerializable("ERROR_DIALOG_CALLBACKS_ARG");
    if (callbacks != null) {
      callbacks.onSupport(dialog, owner.isCheckBoxChecked());
    }
    // getFragmentManager is null while the owner is not attached, and then no support dialog is
    // opened.
    if (owner.getFragmentManager() != null) {
      // The tag lookup keeps a second press from stacking another support dialog on top of an open
      // one.
      if (owner.getFragmentManager().findFragmentByTag(ErrorDialogWithSupport.SUPPORT_RESULT_KEY) == null) {
        SimpleFragmentDialog supportDialog =
            SimpleFragmentDialog.newInstance(HomeFragmentBuilder.SECOND, owner.getString(R.string.menu_support));
        // The close event class is stored in the new dialog's arguments under
        // CLOSE_DIALOG_EVENT_ARG.
        supportDialog.getSafeArguments().putSerializable("CLOSE_DIALOG_EVENT_ARG", EventUtils.class);
        supportDialog.show(owner.getFragmentManager(), ErrorDialogWithSupport.SUPPORT_RESULT_KEY);
      }
    }
  }
}
