/*
 * Starts a new item on one of today's reports. Picking a row looks up the report at that position
 * and posts CreateReportItemEvent, with the report's id and the fragment's location, on the
 * app-wide bus.
 */
package w5;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.team.reports.TodayReportListFragment;

import app.zalvotor.ui.CheckableListAdapter;
import app.events.reports.CreateReportItemEvent;

import java.util.List;

public final class TodayReportPickListener implements CheckableListAdapter.CheckableListener {
	public final TodayReportListFragment fragment;
	public final List reports;

	@Override
	public final void onItemPicked(int position) {
		TodayReportListFragment report = this.fragment;
		String tag = TodayReportListFragment.TAG;
		// A report opens only while logged in.
		if (report.isLoggedIn()) {
			// The position indexes the list given at construction, so that list must follow the
			// adapter's row order. An out-of-range position makes List.get throw.
			EHHuntingReport report2 = (EHHuntingReport) this.reports.get(position);
			EasyhuntApp.eventBus.post(new CreateReportItemEvent(report2.getId(), this.fragment.location));
		}
	}

	@Override
	public final void onItemReselected(int position) {
	}

	public TodayReportPickListener(final TodayReportListFragment fragment, final List reports) {
		this.fragment = fragment;
		this.reports = reports;
	}
}
