/*
 * Drives the hunting report list's endless scrolling. It turns the EndlessScrollListener hooks
 * into calls to the presenter's loadHuntingYears, with an offset into the loaded hunts.
 */
package w5;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.team.reports.HuntingReportListFragment;
import com.application.hunting.team.reports.HuntingReportListPresenter;

import app.syledor.EndlessScrollListener;

import java.util.Iterator;

public final class ReportListScrollListener extends EndlessScrollListener {
	public final HuntingReportListFragment fragment;

	@Override
	public final void onLoadMore() {
		final HuntingReportListPresenter presenter = this.fragment.presenter;
		int size = 0;
		// With no years loaded, nothing is requested here.
		if (presenter.huntingYears.size() != 0) {
			// Offset is the number of hunts already loaded across all years
			Iterator itr = presenter.huntingYears.iterator();
			while (itr.hasNext()) {
				EHHuntingYear huntYear = (EHHuntingYear) itr.next();
				size += huntYear.getHuntList().size();
			}
			// For example, years holding 5 and 3 hunts give an offset of 8.
			presenter.loadHuntingYears(size);
		}
	}

	@Override
	public final void onScrollIdle() {
		// Reloads from offset 0, the start of the list.
		this.fragment.presenter.loadHuntingYears(0);
	}

	public ReportListScrollListener(HuntingReportListFragment hrlf, LinearLayoutManager l, Integer i) {
		// PAGE_SIZE and i go to the superclass unchanged.
		super(l, HuntingReportListPresenter.PAGE_SIZE, i);
		this.fragment = hrlf;
	}
}
