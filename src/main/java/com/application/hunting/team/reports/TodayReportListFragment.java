/*
 * Shows the hunting reports held in the reports field as a vertical list of styled text rows.
 * onViewCreated binds the views and builds an adapter over that list with a pick listener; the
 * list is read at that point. When connectivity changes, the same list is handed to the adapter
 * again, since each row's colour depends on whether the fragment is online. Progress is shown on
 * resume and hidden on pause, and the view binding is released in onDestroyView.
 */
package com.application.hunting.team.reports;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ColorUtils;
import app.hunting.query.HuntingQueries;
import app.map.BaseFragment;
import app.zalvotor.ui.CheckableListAdapter;
import resources.ResourceProvider;
import w5.TodayReportPickListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHHuntType;
import com.application.hunting.dao.EHHuntingReport;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class TodayReportListFragment extends BaseFragment {
    public static final String TAG = TodayReportListFragment.class.getName();

    public ResourceProvider stringResolver = ResourceProvider.getInstance();
    @BindView(R.id.reports_recycler_view)
    public RecyclerView reportsRecyclerView;
    public Unbinder unbinder;

    public List<EHHuntingReport> reports;
    public LatLng location;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onViewCreated; unbinding clears the recycler view field and the root
        // click listener, and a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onNetworkChanged(final boolean isOnline) {
        // instanceof is false for a missing adapter, so nothing is resubmitted before the adapter
        // is set.
        if (this.reportsRecyclerView.getAdapter() instanceof ReportListAdapter) {
            final ReportListAdapter adapter = (ReportListAdapter) this.reportsRecyclerView.getAdapter();
            // Resubmits the same list; toRow picks the row colour from isOnline(), so rows built
            // after this reflect the new state.
            adapter.setItems(this.reports);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_reports, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first because it assigns reportsRecyclerView, which the lines below
        // use.
        unbinder = ButterKnife.bind(this, view);

        // show reports list
        ReportListAdapter adapter = new ReportListAdapter(this.reports, new TodayReportPickListener(this, this.reports));
        adapter.showDelimiters = true;
        this.reportsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.reportsRecyclerView.setAdapter(adapter);
    }

    /**
     * Reached through RootClickListener; the body is empty, so root-layout clicks do nothing
     * further.
     */
    @OnClick(R.id.fragment_reports_root_layout)
    public void onButtonClick(final View view) {
    }


    /**
     * Adapter showing one formatted row per report.
     */
    public final class ReportListAdapter extends CheckableListAdapter {

        public ReportListAdapter(final List<EHHuntingReport> reports
                , final CheckableListener checkableListener) {
            super(reports, -1, checkableListener);
        }


        @Override
        public CheckableListAdapter.CheckableRow toRow(final Object anItem) {

            // Builds "title, blank line, date label and range, blank line, hunt type label and
            // name", then bolds pieces by offset. Example: title "Elk" and label "Date" give text
            // starting "Elk\n\nDate  ", the title spans [0,3) and the date label spans [5,9),
            // covering "Date" but not the two-space spacer.
            final EHHuntingReport report = (EHHuntingReport) anItem;
            final String spacer = "  ";
            final String lineBreaks = "\n" + "\n";
            String reportTitle = report.getTitle() + lineBreaks;
            String textLabel = stringResolver.getString(R.string.date) + spacer;
            String textDateRange = report.getDatesRangeString() + lineBreaks;
            String textHuntTypeLabel = stringResolver.getString(R.string.hunting_type) + spacer;
            // falls back to the raw hunt type when no matching type is found
            String huntingTypeName = report.getHuntType();
            if (report.getHuntType() != null) {
                final EHHuntType huntType = HuntingQueries.findHuntTypeById(report.getHuntType());
                if (huntType != null) {
                    huntingTypeName = huntType.getName();
                }
            } else {
                huntingTypeName = "";
            }

            String text = reportTitle + textLabel + textDateRange + textHuntTypeLabel + huntingTypeName;
            SpannableStringBuilder str = new SpannableStringBuilder(text);
            str.setSpan(new StyleSpan(Typeface.BOLD)
                    , 0, report.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new RelativeSizeSpan(1.2f)
                    , 0, report.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD)
                    , report.getTitle().length() + lineBreaks.length()
                    , report.getTitle().length() + lineBreaks.length() + textLabel.length() - spacer.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Counted back from the end: with label "Hunt type  " (11 chars) and name "Moose" (5),
            // the span runs from length-16 to length-7, covering only "Hunt type".
            str.setSpan(new StyleSpan(Typeface.BOLD)
                    , text.length() - textHuntTypeLabel.length() - huntingTypeName.length()
                    , text.length() - spacer.length() - huntingTypeName.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Online rows use off-black and offline rows gray; the resolved colour is passed as
            // the row's selected colour.
            int color = isOnline() ? R.color.off_black : R.color.gray;
            Integer selectedColor = Integer.valueOf(ColorUtils.getColor(color));
            return new CheckableListAdapter.CheckableRow(str, selectedColor);
        }

    }

}
