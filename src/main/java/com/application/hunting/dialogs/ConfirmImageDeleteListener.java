/*
 * When the user confirms, marks the owning stand dialog's image as deleted and redraws it.
 */
package com.application.hunting.dialogs;

import androidx.appcompat.app.AlertDialog;

import com.application.hunting.R;

public final class ConfirmImageDeleteListener extends SimpleDialog.EmptyDialogAnswerCallbacks {
  public final StandEditDialog owner;

  public ConfirmImageDeleteListener(StandEditDialog standEditDialog) {
    owner = standEditDialog;
  }


  @Override
  public final void onPositiveAnswer(AlertDialog dialog) {
    // The pending uri is cleared and the delete flag set, so hasImage turns false and refreshImage
    // shows the placeholder.
    owner.getArguments().putParcelable(owner.appContext.getString(R.string.stand_arguments_new_image_uri), null);
    owner.getArguments().putBoolean(owner.appContext.getString(R.string.stand_arguments_delete_image), true);
    owner.refreshImage();
  }
}
