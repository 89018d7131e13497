/*
 * Forwards toolbar menu clicks to the fragment's onOptionsItemSelected, so toolbar items share the
 * options-menu handling. The boolean returned tells whether the click was consumed.
 */
package w5;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.application.hunting.team.reports.HuntingReportItemCreateFragment;

public final class ReportItemToolbarListener implements Toolbar.OnMenuItemClickListener {
	public final HuntingReportItemCreateFragment fragment;

	public ReportItemToolbarListener(final HuntingReportItemCreateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		return this.fragment.onOptionsItemSelected(menuItem);
	}
}
