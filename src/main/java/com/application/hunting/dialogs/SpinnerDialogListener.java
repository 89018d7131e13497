/*
 * Implements the spinner adapter's listener interface while keeping a fixed reference to the
 * owning EHSpinnerWithSearchingDialog.
 */
package com.application.hunting.dialogs;

import app.zalvotor.ui.SpinnerItemAdapter;

/**
 * Listener for spinner dialog.
 */
public final class SpinnerDialogListener implements
		SpinnerItemAdapter.SpinnerListener {
	public final EHSpinnerWithSearchingDialog spinnerDialog;

	public SpinnerDialogListener(final EHSpinnerWithSearchingDialog dialog) {
        spinnerDialog = dialog;
	}
}
