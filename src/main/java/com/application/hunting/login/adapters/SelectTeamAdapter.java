/*
 * Binds a list of SelectTeamItem rows to the item_text_with_badge layout, with
 * SelectTeamViewHolder as the row holder. Each holder it creates gets the adapter's
 * itemPickedListener, so taps on any row go to one listener. The nested Builder lets generic code
 * build this adapter from a list without naming this class.
 */
package com.application.hunting.login.adapters;

import android.view.View;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;

import app.items.SelectTeamViewHolder;

import java.util.List;

public final class SelectTeamAdapter extends ItemsAdapter<SelectTeamItem> {

    public SelectTeamAdapter(List<SelectTeamItem> items) {
        super(items, R.layout.item_text_with_badge, SelectTeamViewHolder.class);
    }

    @Override
    public final ItemViewHolder<SelectTeamItem> createViewHolder(View itemView) {
        ItemViewHolder<SelectTeamItem> holder = new SelectTeamViewHolder(itemView);
        // The listener reference is copied when the holder is created, so a holder keeps whatever
        // value itemPickedListener had at that moment.
        holder.listener = itemPickedListener;
        return holder;
    }

    public static class Builder implements IBuilder<SelectTeamItem> {

        @Override
        public ItemsAdapter<SelectTeamItem> build(List<SelectTeamItem> items) {
            return new SelectTeamAdapter(items);
        }
    }
}
