/*
 * Row holder for one hunting report. It exposes the title and three count buttons for the adapter
 * to fill, and posts a ViewReportAction for the report when the row layout is clicked.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import reportevents.ViewReportAction;
import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;

public final class HuntingReportViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    public TextView titleText;
    public Button usersButton;
    public Button shootedButton;
    public Button observedButton;
    public ViewGroup layout;
    /**
     * Set by the adapter on bind; while it is null, clicks are ignored.
     */
    public Long reportId;

    public HuntingReportViewHolder(View view) {
        super(view);

        layout = (ViewGroup) view.findViewById(R.id.hunting_report_item_layout);

        titleText = (TextView) view.findViewById(R.id.hunting_report_text_view);

        usersButton = (Button) view.findViewById(R.id.users_button);

        observedButton = (Button) view.findViewById(R.id.observed_button);

        shootedButton = (Button) view.findViewById(R.id.shooted_button);

        // Only the layout gets this listener; the count buttons get none here.
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (reportId != null) {
            EasyhuntApp.eventBus.post(new ViewReportAction(reportId));
        }
    }
}
