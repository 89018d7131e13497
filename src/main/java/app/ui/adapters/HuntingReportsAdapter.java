/*
 * Shows hunting reports grouped by season as one flat list. Each season title row (type 0) is
 * followed by that season's report rows (type 1). buildRows flattens the seasons once at
 * construction, and every later view type, count and bind call reads rows by position. After
 * reports change, buildRows must run again before the list is notified. Header rows use the create
 * report holder: its button is visible only on row 0 and enabled only while the login manager
 * reports being online.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import di.ServiceLocator;
import app.zalvotor.ui.ViewInflater;
import com.application.hunting.R;
import com.application.hunting.dao.EHHuntingReport;
import com.application.hunting.dao.EHHuntingYear;
import com.application.hunting.login.EHLoginManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public final class HuntingReportsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<EHHuntingYear> reports = null;
    /**
     * Raw list of ListItem, each holding a season title String for type 0 or an EHHuntingReport
     * for type 1. Bind casts the item according to that type.
     */
    public ArrayList rows = null;

    public HuntingReportsAdapter(List<EHHuntingYear> huntingReports) {
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.reports = huntingReports;
        buildRows();
    }

    public void buildRows() {
        rows = new ArrayList();
        // With no seasons the list still gets one header, titled with the current calendar year in
        // digits, so the create report button stays reachable.
        if (reports == null || reports.size() == 0) {
            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);
            String headerTitle = String.valueOf(currentYear);
            rows.add(new ListItem(headerTitle, 0));
            return;
        }
        // create rows
        for (EHHuntingYear year : reports) {
            String headerTitle = year.getSeasonTitle();
            rows.add(new ListItem(headerTitle, 0));
            for (EHHuntingReport report : year.getHuntList()) {
                rows.add(new ListItem(report, 1));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 1) {
            View view = ViewInflater.inflate(parent, R.layout.hunting_report_list_item, parent, false);
            holder = new HuntingReportViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.hunting_report_list_header,
                    parent, false);
            holder = new CreateReportViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HuntingReportViewHolder) {
            HuntingReportViewHolder cell = (HuntingReportViewHolder) holder;

            EHHuntingReport report = (EHHuntingReport) ((ListItem) rows.get(position)).item;

            cell.titleText.setText(report.getTitle());
            cell.usersButton.setText(String.format("%d", report.getHunters().size()));
            cell.shootedButton.setText(String.format("%d", report.getShootedItemsCount()));
            cell.observedButton.setText(String.format("%d", report.getObservedItemsCount()));

            cell.reportId = report.getId();
        } else {
            // header with the season title; only the first one shows the 'create report' button
            CreateReportViewHolder header = (CreateReportViewHolder) holder;
            String headerTitle = (String) ((ListItem) rows.get(position)).item;
            header.yearText.setText(headerTitle);
            Boolean isEditable;
            // Only row 0 shows the button; lower headers keep its space, since INVISIBLE still
            // takes up layout.
            if (position != 0) {
                isEditable = false;
            } else {
                isEditable = true;
            }
            header.createReportButton.setVisibility(isEditable ? View.VISIBLE : View.INVISIBLE);

            boolean isOnline = EHLoginManager.getInstance().isOnline();
            header.createReportButton.setEnabled(isOnline);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((ListItem) rows.get(position)).type;
    }

    @Override
    public int getItemCount() {
        return rows != null ? rows.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
