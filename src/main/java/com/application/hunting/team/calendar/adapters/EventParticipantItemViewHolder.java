/*
 * Binds an EventParticipantItem to a row view and turns taps on its three toggle buttons into
 * changes on that item. After a tap, the item is located in the adapter's list by id and stored
 * back. The adapter is then told the row changed, with an UPDATE_CHECK_BOXES payload. That payload
 * brings the adapter back through bindWithPayloads, which redraws only the buttons, because the
 * item's exclusive rules may have unchecked buttons other than the one tapped.
 */
package com.application.hunting.team.calendar.adapters;

import android.view.View;
import android.widget.CompoundButton;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;

import app.holder.IconTitleButtonsViewHolder;

import java.util.List;

import app.team.ui.BitmapDrawableConverter;

public final class EventParticipantItemViewHolder extends IconTitleButtonsViewHolder {

    public enum ItemUpdate {
        /**
         * Payload marker meaning only the button states need rebinding, not the icon or the text.
         */
        UPDATE_CHECK_BOXES
    }

    public final static int VIEW_TYPE = 0;

    public EventParticipantItemViewHolder(final View itemView) {
        super(itemView);
        // The bitmapTransformer field is inherited and is set here to the shared
        // BitmapDrawableConverter.INSTANCE.
        this.bitmapTransformer = BitmapDrawableConverter.INSTANCE;
    }

    @Override
    public final void onClick(View view)
    {
        // Clicks on anything other than a CompoundButton, such as the row itself, are ignored.
        if(!(view instanceof CompoundButton)) return;

        // The button has already toggled when onClick runs, so this is the new state the user
        // wants.
        boolean cbState = ((CompoundButton)view).isChecked();
        switch(view.getId())
        {
            case R.id.button_1: {
                ((EventParticipantItem)item).setSendSms(cbState);
                break;
            }
            case R.id.button_2: {
                ((EventParticipantItem)item).setSendEmail(cbState);
                break;
            }
            case R.id.button_3: {
                ((EventParticipantItem)item).setNoSend(cbState);
                break;
            }
        }
        // Without an adapter the item is still updated, but no redraw is requested.
        if(adapter != null)
        {
            EventParticipantItem participantItem = (EventParticipantItem) item;
            // Look up the item's position in the adapter by its id
            int position = -1;
            // Items with a null id, or a list without a match, leave position at -1, and the
            // redraw is skipped.
            if(adapter.items != null && participantItem != null && participantItem.getItemId() != null)
            {
                Long itemId = participantItem.getItemId();
                for(int i = 0; i < adapter.items.size(); i++)
                {
                    if(adapter.items.get(i) != null && itemId.equals(((Item) adapter.items.get(i)).getItemId()))
                    {
                        position = i;
                        break;
                    }
                }
            }
            if(position >= 0)
            {
                // Writing the same instance back keeps the list entry in step with this holder
                // even if the list held an equal-id copy.
                adapter.items.set(position, participantItem);
                adapter.notifyItemChanged(position, EventParticipantItemViewHolder.ItemUpdate.UPDATE_CHECK_BOXES);
            }
        }
    }

    @Override
    public final void bindWithPayloads(Item item, List payloads)
    {
        this.item = (EventParticipantItem)item;
        // Only the first payload is inspected. A bind with no payload, or with a different one,
        // just stores the item without rebinding any button.
        if(payloads.size() > 0 && payloads.get(0) == ItemUpdate.UPDATE_CHECK_BOXES)
        {
            bindButton1();
            bindButton2();
            bindButton3();
        }
    }

    @Override
    public final void bindButton1()
    {
        super.bindButton1();
        // Runs after super so that the enabled state from the item's mobile-number check overrides
        // whatever the base binding left.
        button1.setEnabled(((EventParticipantItem)item).isButton1Enabled());
    }

    @Override
    public final void bindButton2()
    {
        super.bindButton2();
        button2.setEnabled(((EventParticipantItem)item).isButton2Enabled());
    }
}
