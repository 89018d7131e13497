/*
 * Hands ItemsAdapter the participant items, the item_icon_title_check_boxes row layout and
 * EventParticipantItemViewHolder as the holder class (cast to raw Class), so no binding code of
 * its own is needed.
 */
package calendar.ui;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.team.calendar.adapters.EventParticipantItem;
import com.application.hunting.team.calendar.adapters.EventParticipantItemViewHolder;

import java.util.List;

public final class EventParticipantAdapter extends ItemsAdapter<EventParticipantItem> {
    public EventParticipantAdapter(List<EventParticipantItem> items) {
        super(items, R.layout.item_icon_title_check_boxes, (Class) EventParticipantItemViewHolder.class);
    }
}
