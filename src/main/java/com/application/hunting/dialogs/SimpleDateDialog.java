/*
 * Date-picker dialog that returns the chosen day as a midnight-UTC DateTime in its result intent.
 * The arguments carry the start date and optional bounds. onCreateDialog sets up the picker from
 * them and createResultIntent reads it back, so createResultIntent must run only after the picker
 * exists.
 */
package com.application.hunting.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.application.hunting.R;
import com.application.hunting.utils.EHDateUtils;

import app.helpers.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class SimpleDateDialog extends SimpleDialog {

	public static final String EXTRA_PICKED_DATE = SimpleDateDialog.class.getCanonicalName() + ".EXTRA_PICKED_DATE";
	public static final String TAG = SimpleDateDialog.class.getName();
	public DatePicker datePicker;


	public SimpleDateDialog() {}

	public static SimpleDateDialog newInstance(String title, @Nullable DateTime date, String
			positiveButtonText, String negativeButtonText, @Nullable DateTime maxDate) {
		SimpleDateDialog fragment = new SimpleDateDialog();
		// The message is empty, so the message view ends up hidden; a null date is stored as is
		// and replaced by today when the dialog is built.
		Bundle args = createArguments(title, "", positiveButtonText, negativeButtonText, -1);
		args.putSerializable("UTC_DATE", date);
		if (maxDate != null) {
			args.putSerializable("MAX_DATE", maxDate);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final Intent createResultIntent() {
		Intent intent = super.createResultIntent();

		// DatePicker months run 0 to 11 and Joda months 1 to 12, hence the +1: picker month 2
		// becomes March.
		DateTime pickedDate = new DateTime(datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth(), 0, 0, DateTimeZone.UTC);
		intent.putExtra(EXTRA_PICKED_DATE, pickedDate);
		return intent;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.dialog_simple_date;
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		Bundle arguments = getArguments();

		// Without arguments or an inflated view, the plain base dialog is returned and datePicker
		// stays unset.
		if (arguments == null || view == null) {
			return dialog;
		}
		String message = arguments.getString("MESSAGE");
		DateTime date = (DateTime) arguments.getSerializable("UTC_DATE");

		DateTime minDate = (DateTime) arguments.getSerializable("MIN_DATE");
		DateTime maxDate = (DateTime) arguments.getSerializable("MAX_DATE");

		// Falls back to today in the app's default zone, converted to a UTC date.
		if (date == null) {
			DateTime localDate = DateTime.now(EHDateUtils.getDefaultTimeZone());
			date = DateTimeUtils.toUtcDate(localDate);
		}

		int visibility = !TextUtils.isEmpty(message) ? View.VISIBLE : View.GONE;
		TextView messageView = (TextView) view.findViewById(R.id.messageTextView);
		messageView.setVisibility(visibility);

		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		datePicker.init(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth(), null);
		// Each bound is applied only when it is present in the arguments.
		if (minDate != null) {
			datePicker.setMinDate(minDate.getMillis());
		}
		if (maxDate != null) {
			datePicker.setMaxDate(maxDate.getMillis());
		}

		return dialog;
	}

}
