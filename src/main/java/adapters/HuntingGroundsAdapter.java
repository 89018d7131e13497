package adapters;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.map.offline.adapters.HuntingGroundItem;

import java.util.List;

import app.holder.TextFieldsButtonsProgressBarViewHolder;
import app.offline.download.HuntingGroundsListener;

/**
 * Rows of the hunting grounds screen: the ground's name, its download state and two buttons.
 * Button 1 pauses or resumes a download, button 2 downloads the ground or deletes its offline
 * map, and a tap on the row shows the ground on the map.
 */
public final class HuntingGroundsAdapter extends ItemsAdapter<HuntingGroundItem> {

    public final HuntingGroundsListener listener;

    public HuntingGroundsAdapter(List<HuntingGroundItem> items, HuntingGroundsListener listener) {
        // The row layout of a text-fields-and-buttons item: text_view_1..4, button_1, button_2.
        super(items, R.layout.item_garmin_device, null);
        this.listener = listener;
    }

    @Override
    public final ItemViewHolder<HuntingGroundItem> createViewHolder(View itemView) {
        HuntingGroundViewHolder holder = new HuntingGroundViewHolder(itemView);
        holder.listener = listener;
        return (ItemViewHolder) holder;
    }

    /**
     * Clicks are dropped while no listener is set or before the first bind.
     */
    public static final class HuntingGroundViewHolder extends TextFieldsButtonsProgressBarViewHolder<HuntingGroundItem> {

        public HuntingGroundsListener listener;

        public HuntingGroundViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            HuntingGroundItem item = (HuntingGroundItem) this.item;
            if (listener == null || item == null) {
                return;
            }
            if (v == button1) {
                listener.onDownloadItem(item);
            } else if (v == button2) {
                if (item.isButton2Download()) {
                    listener.onDownloadItem(item);
                } else if (item.isButton2Delete()) {
                    listener.onDeleteItem(item);
                }
            } else if (v == itemRootView) {
                listener.onItemClicked(item);
            }
        }
    }
}
