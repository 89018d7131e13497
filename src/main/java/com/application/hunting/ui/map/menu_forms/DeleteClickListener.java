/*
 * Forwards delete-button clicks to the form's onDeleteButtonClick, and ButterKnife's debouncing
 * drops repeat clicks that arrive too quickly.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
	public final EditZalvoTorFragment fragment;

	public DeleteClickListener(EditZalvoTorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View p0) {
		fragment.onDeleteButtonClick(p0);
	}
}
