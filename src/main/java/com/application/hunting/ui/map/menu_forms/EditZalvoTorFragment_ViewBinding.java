/*
 * Connects the form layout to EditZalvoTorFragment. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches two text watchers and two click listeners
 * that call back into the fragment. unbind reverses all of this, nulling the fragment's view
 * fields and detaching every listener, and it may run only once. Views that carry listeners are
 * also kept in this object's own fields, so they can still be reached after the fragment's fields
 * are cleared.
 */
package com.application.hunting.ui.map.menu_forms;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;
import com.application.hunting.ui.TextWithMarkView;

public class EditZalvoTorFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null while bound; unbind sets it to null, and a later unbind call then fails.
	 */
	public EditZalvoTorFragment target;

	@UiThread
	public EditZalvoTorFragment_ViewBinding(EditZalvoTorFragment target, View source) {
		this.target = target;

		// findRequiredView fails with the given description when the id is missing from the
		// layout, so a layout without any of these views breaks at binding time rather than at
		// first use.
		target.scrollView = Utils.castView(Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.zalvotor_name_edit_text, "field 'zalvoTorNameEditText' and method 'onZalvoTorNameChanged'");
		target.zalvoTorNameEditText = Utils.castView(view, R.id.zalvotor_name_edit_text, "field 'zalvoTorNameEditText'", EditText.class);
		// The view and its watcher are kept here so unbind can remove exactly this watcher.
		trackerNameView = view;
		trackerNameWatcher = new TrackerNameWatcher(target);
		((TextView) view).addTextChangedListener(trackerNameWatcher);
		target.zalvoTorNameErrorTextView = Utils.castView(Utils.findRequiredView(source, R.id.zalvotor_name_error_text_view, "field 'zalvoTorNameErrorTextView'"), R.id.zalvotor_name_error_text_view, "field 'zalvoTorNameErrorTextView'", TextView.class);
		View view1 = Utils.findRequiredView(source, R.id.device_id_edit_text, "field 'deviceIdEditText' and method 'onDeviceIdChanged'");
		target.deviceIdEditText = Utils.castView(view1, R.id.device_id_edit_text, "field 'deviceIdEditText'", EditText.class);
		deviceIdView = view1;
		deviceIdWatcher = new DeviceIdWatcher(target);
		((TextView) view1).addTextChangedListener(deviceIdWatcher);
		target.deviceIdErrorTextView = Utils.castView(Utils.findRequiredView(source, R.id.device_id_error_text_view, "field 'deviceIdErrorTextView'"), R.id.device_id_error_text_view, "field 'deviceIdErrorTextView'", TextView.class);
		target.deviceNumberEditText = Utils.castView(Utils.findRequiredView(source, R.id.device_number_edit_text, "field 'deviceNumberEditText'"), R.id.device_number_edit_text, "field 'deviceNumberEditText'", EditText.class);
		target.zalvoTorTeamsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.zalvotor_teams_recycler_view, "field 'zalvoTorTeamsRecyclerView'"), R.id.zalvotor_teams_recycler_view, "field 'zalvoTorTeamsRecyclerView'", RecyclerView.class);
		target.trackColorLabel = Utils.castView(Utils.findRequiredView(source, R.id.track_color_label, "field 'trackColorLabel'"), R.id.track_color_label, "field 'trackColorLabel'", TextWithMarkView.class);
		target.trackColorSpinner = Utils.castView(Utils.findRequiredView(source, R.id.track_color_spinner, "field 'trackColorSpinner'"), R.id.track_color_spinner, "field 'trackColorSpinner'", Spinner.class);
		target.trackColorSpinnerClickArea = Utils.findRequiredView(source, R.id.track_color_spinner_click_area, "field 'trackColorSpinnerClickArea'");
		target.inactiveTextView = Utils.castView(Utils.findRequiredView(source, R.id.inactive_text_view, "field 'inactiveTextView'"), R.id.inactive_text_view, "field 'inactiveTextView'", TextView.class);
		View view2 = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
		target.deleteButton = Utils.castView(view2, R.id.delete_button, "field 'deleteButton'", Button.class);
		deleteView = view2;
		deleteView.setOnClickListener(new DeleteClickListener(target));
		// The root layout is looked up only to attach a click listener and has no fragment field.
		View view3 = Utils.findRequiredView(source, R.id.fragment_edit_zalvotor_root_layout, "method 'onButtonClick'");
		rootView = view3;
		rootView.setOnClickListener(new RootClickListener(target));
	}

	@Override
	@CallSuper
	public void unbind() {
		EditZalvoTorFragment target = this.target;
		// Fails on a second call, because the first call sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.scrollView = null;
		target.zalvoTorNameEditText = null;
		target.zalvoTorNameErrorTextView = null;
		target.deviceIdEditText = null;
		target.deviceIdErrorTextView = null;
		target.deviceNumberEditText = null;
		target.zalvoTorTeamsRecyclerView = null;
		target.trackColorLabel = null;
		target.trackColorSpinner = null;
		target.trackColorSpinnerClickArea = null;
		target.inactiveTextView = null;
		target.deleteButton = null;

		((TextView) trackerNameView).removeTextChangedListener(trackerNameWatcher);
		// With the watcher removed just above, dropping these references leaves neither the view
		// nor this binding pointing at the fragment.
		trackerNameWatcher = null;
		trackerNameView = null;
		((TextView) deviceIdView).removeTextChangedListener(deviceIdWatcher);
		deviceIdWatcher = null;
		deviceIdView = null;
		// Clearing the click listeners releases the listener objects, each of which holds the
		// fragment.
		deleteView.setOnClickListener(null);
		deleteView = null;
		rootView.setOnClickListener(null);
		rootView = null;
	}

	/**
	 * These views and listeners are kept for unbind, which nulls the fragment's own fields before
	 * detaching the listeners through them.
	 */
	public View trackerNameView;

	public TrackerNameWatcher trackerNameWatcher;

	public View deviceIdView;

	public DeviceIdWatcher deviceIdWatcher;

	public View deleteView;

	public View rootView;
}
