/*
 * Calls the form's onZalvoTorNameChanged after each edit of the name field, so a visible name
 * error is cleared as soon as the user types.
 */
package com.application.hunting.ui.map.menu_forms;

import android.text.Editable;
import android.text.TextWatcher;

public final class TrackerNameWatcher implements TextWatcher {
	public final EditZalvoTorFragment fragment;

	public TrackerNameWatcher(EditZalvoTorFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}

	public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {}

	public void afterTextChanged(Editable p1) {
		fragment.onZalvoTorNameChanged();
	}
}
