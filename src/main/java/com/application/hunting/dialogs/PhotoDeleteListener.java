/*
 * On confirmation, marks the symbol's photo for deletion in the dialog's arguments and drops any
 * newly picked photo, then refreshes the preview, which shows the placeholder because hasPhoto
 * turns false.
 */
package com.application.hunting.dialogs;

import androidx.appcompat.app.AlertDialog;

public final class PhotoDeleteListener extends SimpleDialog.ConfirmListener {
		public final SymbolDialog symbolDialog;

		public PhotoDeleteListener(SymbolDialog symboldialog) {
			super();
			symbolDialog = symboldialog;
		}

		@Override
		public final void onPositiveAnswer(AlertDialog alertdialog) {
			symbolDialog.getArguments().putParcelable("SYMBOL_NEW_PHOTO_URI_ARG", null);
			symbolDialog.getArguments().putBoolean("SYMBOL_DELETE_PHOTO_ARG", true);
			symbolDialog.updatePhotoPreview();
		}
	}
