/*
 * Holds the SimpleSelectionRowDialog it was created for, as selection callbacks for a
 * SelectionListAdapter.
 */
package com.application.hunting.dialogs;

import app.zalvotor.ui.SelectionListAdapter;

public final class SelectionRowListener implements SelectionListAdapter.SelectionCallbacks {
		public final SimpleSelectionRowDialog dialog;

		public SelectionRowListener(SimpleSelectionRowDialog simpleselectionrowdialog) {
			dialog = simpleselectionrowdialog;
		}
	}
