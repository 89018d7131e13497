/*
 * Base view holder that ItemsAdapter creates by reflection and binds each row to; it keeps the
 * current item, its owning adapter and an optional pick listener for subclasses.
 */
package com.application.hunting.common.adapters.recycler_view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.EasyhuntApp;

import java.util.List;

import di.AppComponent;
import di.ServiceLocator;

public abstract class ItemViewHolder<T extends Item> extends RecyclerView.ViewHolder {

    public ItemsAdapter<T> adapter;
    public T               item;
    public Context         context;
    public OnItemPickedListener<T> listener;

    public ItemViewHolder(View itemView) {
        super(itemView);
        int stateCode = EasyhuntApp.initState;
        // The context comes from the app component found through ServiceLocator rather than from
        // itemView.
        context = ((AppComponent) ServiceLocator.getComponent()).getContext();
    }

    public void bind(T item) {
        this.item = item;
    }

    /**
     * Default ignores the payloads and just stores the item; subclasses override it for partial
     * updates.
     */
    public void bindWithPayloads(T item, List<Object> payloads) {
        this.item = item;
    }

    public interface OnItemPickedListener<T extends Item> {

        void onItemPicked(T item);

    }

}
