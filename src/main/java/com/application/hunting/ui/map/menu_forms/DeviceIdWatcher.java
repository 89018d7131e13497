/*
 * Calls the form's onDeviceIdChanged after every edit of the device id field; the before and
 * during callbacks are left empty, so the form only sees finished changes.
 */
package com.application.hunting.ui.map.menu_forms;

import android.text.Editable;
import android.text.TextWatcher;

public final class DeviceIdWatcher implements TextWatcher {
	public final EditZalvoTorFragment fragment;

	public DeviceIdWatcher(EditZalvoTorFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {}

	public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {}

	public void afterTextChanged(Editable p1) {
		fragment.onDeviceIdChanged();
	}
}
