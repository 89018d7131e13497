/*
 * Shows or hides the weight field of the report item form whenever the item type spinner selection
 * changes.
 */
package w5;

import android.view.View;
import android.widget.AdapterView;

import com.application.hunting.team.reports.HuntingReportItemCreateFragment;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;

public final class ReportItemTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	public final HuntingReportItemCreateFragment fragment;

	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// This relies on spinner positions following the ReportItemType order. The observed type
		// hides the weight layout with GONE, so it takes no space, and every other type shows it.
		if (position == HuntingReportHelper.ReportItemType.HUNT_ITEM_OBSERVED.ordinal()) {
			this.fragment.weightLayout.setVisibility(View.GONE);
		} else {
			this.fragment.weightLayout.setVisibility(View.VISIBLE);
		}
	}

	public ReportItemTypeSpinnerListener(final HuntingReportItemCreateFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Clearing the selection leaves the visibility as it was.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
