/*
 * Shows a list of strings as text rows and applies a tapped choice to a hunting report being
 * edited. A click casts the callbacks to SelectionRowListener and dismisses its dialog. When the
 * dialog carries a ReportSelectionContract, the click writes a weather type key or a wind
 * direction key into the report's editing adapter and refreshes that adapter. The tapped row's
 * index is the only link between the shown text and the value written, so items must follow the
 * order the value mapping expects.
 */
package app.zalvotor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.dialogs.SelectionRowListener;
import com.application.hunting.dialogs.SimpleSelectionRowDialog;
import com.application.hunting.team.reports.HuntingReportInfoFragment;
import com.application.hunting.team.reports.adapters.HuntingReportEditingAdapter;
import com.application.hunting.team.reports.helpers.HuntingReportHelper;

import java.util.List;
import java.util.Objects;

import di.ServiceLocator;

public final class SelectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SelectionCallbacks callbacks;

    public interface SelectionCallbacks {
    }

    public final class SelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textView;
        /**
         * Set on every bind; the click handler uses it as the index of the choice.
         */
        public Integer position;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view_1);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SelectionCallbacks callbackRef = callbacks;
            Integer pos = this.position;
            SelectionRowListener srl = (SelectionRowListener) callbackRef;
            // The dialog closes even without a contract, in which case nothing else happens.
            srl.dialog.dismiss();
            SimpleSelectionRowDialog.SelectionContract contract = srl.dialog.contract;
            if (contract != null) {
                HuntingReportInfoFragment.ReportSelectionContract reportContract = (HuntingReportInfoFragment.ReportSelectionContract) contract;
                switch (reportContract.kind) {
                    case WEATHER_TYPE:
                        HuntingReportEditingAdapter adapter = reportContract.owner.editingAdapter;
                        String str = "";
                        // The position is taken as an ordinal of WeatherItem, so the list must
                        // show weather items in the order of WeatherItem.values(); position 0 maps
                        // to the first constant. A constant without a case here leaves the key
                        // empty.
                        switch (HuntingReportHelper.WeatherItem.values()[pos]) {
                            case WEATHER_SNOWING:
                                str = "weather.snowing";
                                break;
                            case WEATHER_DRY:
                                str = "weather.dry";
                                break;
                            case WEATHER_HUMID:
                                str = "weather.humid";
                                break;
                            case WEATHER_SUNNY:
                                str = "weather.sunny";
                                break;
                            case WEATHER_CLOUDY:
                                str = "weather.cloudy";
                                break;
                            case WEATHER_PARTLY_CLOUDY:
                                str = "weather.partly-cloudy";
                                break;
                            case WEATHER_WET:
                                str = "weather.wet";
                                break;
                        }
                        adapter.applyWeatherValue(str, HuntingReportHelper.WeatherRowEnum.WEATHER_TYPE);
                        break;
                    case WEATHER_WIND_DIRECTION:
                        HuntingReportInfoFragment fragment = reportContract.owner;
                        // The direction key comes from the fragment's helper, looked up by the
                        // same position index.
                        fragment.editingAdapter.applyWeatherValue(fragment.huntingReportHelper.getDirectionKey(pos), HuntingReportHelper.WeatherRowEnum.WEATHER_WIND_DIRECTION);
                        break;
                }

                // Update adapter
                reportContract.owner.editingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * May be null, which shows an empty list.
     */
    public List<String> items = null;

    public SelectionListAdapter(List<String> items, SelectionCallbacks callbacks) {
        // Throws NullPointerException at construction when the dependency component is not set up;
        // the component itself is not kept.
        Objects.requireNonNull(ServiceLocator.getComponent());
        this.items = items;
        this.callbacks = callbacks;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectionViewHolder holder = (SelectionViewHolder) viewHolder;
        String item = this.items.get(position);
        holder.position = position;
        holder.textView.setText(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder uses text_view_1 from this layout without a null check, so the layout must
        // contain it.
        View view = ViewInflater.inflate(parent, R.layout.item_text, parent, false);
        return new SelectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }
}
