/*
 * Forwards text typed into a weather row to that row's listener as a String, except on the
 * weather-type and wind-direction rows.
 */
package com.application.hunting.team.reports.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.application.hunting.team.reports.helpers.HuntingReportHelper;

/**
 * Text watcher for weather row value
 */
public final class CommentTextWatcher implements TextWatcher {
	public CommentTextWatcher(HuntingReportEditingAdapter.WeatherViewHolder owner) {
		this.owner = owner;
	}

	public final HuntingReportEditingAdapter.WeatherViewHolder owner;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	// Do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (owner.listener != null) {
			// Those two rows are skipped, so their values never reach onValueChanged from typing;
			// every other row type reports each change.
			if (owner.rowType != HuntingReportHelper.WeatherRowEnum.WEATHER_TYPE && owner.rowType != HuntingReportHelper.WeatherRowEnum.WEATHER_WIND_DIRECTION) {
				String value = String.valueOf(s);
				owner.listener.onValueChanged(value);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	// Do nothing
	}
}
