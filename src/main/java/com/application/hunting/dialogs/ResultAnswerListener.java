/*
 * Forwards a SimpleDialog's yes/no answer to its target fragment as an activity result under the
 * dialog's target request code. A positive answer sends RESULT_OK with the dialog's result intent,
 * and a negative one sends RESULT_CANCELED with an empty intent.
 */
package com.application.hunting.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public final class ResultAnswerListener implements SimpleDialog.DialogAnswerCallbacks {

	public final SimpleDialog dialog;

	public ResultAnswerListener(final SimpleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onPositiveAnswer(AlertDialog dialog1) {
		// Without a target fragment the answer is dropped.
		if (dialog.getTargetFragment() != null) {
			Fragment targetFragment = dialog.getTargetFragment();
			targetFragment.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK,
					dialog.createResultIntent());
		}
	}

	@Override
	public void onNegativeAnswer(AlertDialog dialog1) {
		if (dialog.getTargetFragment() != null) {
			dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(),
					Activity.RESULT_CANCELED, new Intent());
		}
	}

}
