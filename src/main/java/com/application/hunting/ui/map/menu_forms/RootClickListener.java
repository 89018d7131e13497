/*
 * Routes clicks on the form's root layout to onButtonClick, and ButterKnife's debouncing drops
 * rapid repeats.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RootClickListener extends DebouncingOnClickListener {
	public final EditZalvoTorFragment fragment;

	public RootClickListener(EditZalvoTorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doClick(View p0) {
		fragment.onButtonClick(p0);
	}
}
