package com.application.hunting.map.move_object;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class MoveMapObjectFragment_ViewBinding implements Unbinder {

	public MoveMapObjectFragment target;

	public View backButton;
	public View zoomInButton;
	public View zoomOutButton;

	public MoveMapObjectFragment_ViewBinding(final MoveMapObjectFragment target, View source) {
		this.target = target;

		// findRequiredView throws if the layout has no toolbar, naming the field in the message.
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
		target.hereCopyrightTextView = Utils.castView(source.findViewById(R.id.here_copyright_text_view),
				R.id.here_copyright_text_view, "field 'hereCopyrightTextView'", TextView.class);
		View view;
		view = source.findViewById(R.id.back_image_button);
		// A button missing from the layout gets no listener and stays null, so unbind() skips it.
		if (view != null) {
			backButton = view;
			// DebouncingOnClickListener swallows rapid repeat clicks, so a quick double tap does
			// not close or zoom twice.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onButtonClick(clickedView);
				}
			});
		}
		view = source.findViewById(R.id.zoom_in_image_button);
		if (view != null) {
			zoomInButton = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onButtonClick(clickedView);
				}
			});
		}
		view = source.findViewById(R.id.zoom_out_image_button);
		if (view != null) {
			zoomOutButton = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View clickedView) {
					target.onButtonClick(clickedView);
				}
			});
		}
	}

	@Override
	public final void unbind() {
		MoveMapObjectFragment t = this.target;
		// target is cleared on the first call, so a second unbind finds it null and throws.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;

			t.toolbar = null;
			t.hereCopyrightTextView = null;

			// Only buttons found in the constructor have a listener to remove.
			if (this.backButton != null) {
				this.backButton.setOnClickListener(null);
				this.backButton = null;
			}
			if (this.zoomInButton != null) {
				this.zoomInButton.setOnClickListener(null);
				this.zoomInButton = null;
			}
			if (this.zoomOutButton != null) {
				this.zoomOutButton.setOnClickListener(null);
				this.zoomOutButton = null;
			}
		}
	}
}
