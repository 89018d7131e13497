package app.map;

import androidx.fragment.app.Fragment;

import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.team.reports.TodayReportListFragment;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.hunting.query.HuntingQueries;

/**
 * Builds the list of today's reports from which one is picked for a new report item at the given
 * location. Only the report ids and the coordinates are serialized; after a restore the reports
 * are read back from the database.
 */
public final class ReportListDialogBuilder implements SimpleFragmentDialog.FragmentBuilder {
    private final transient List<EHHuntingReport> reports;
    private final ArrayList<Long> reportIds = new ArrayList<>();
    private final double latitude;
    private final double longitude;

    public ReportListDialogBuilder(final List<EHHuntingReport> reports, final LatLng location) {
        this.reports = reports;
        for (final EHHuntingReport report : reports) {
            reportIds.add(report.getId());
        }
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    @Override
    public Fragment createFragment() {
        final TodayReportListFragment fragment = new TodayReportListFragment();
        List<EHHuntingReport> list = reports;
        if (list == null) {
            list = new ArrayList<>();
            for (final Long id : reportIds) {
                final EHHuntingReport report = HuntingQueries.findHuntingReportById(id);
                if (report != null) {
                    list.add(report);
                }
            }
        }
        fragment.reports = list;
        fragment.location = new LatLng(latitude, longitude);
        return fragment;
    }
}
