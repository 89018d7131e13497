/*
 * Generic RecyclerView adapter that inflates one layout for every row and builds the view holder
 * by reflection from a given class. The adapter calls that class's one-View constructor, stores
 * itself in the holder, then forwards each bind to bind or bindWithPayloads. The item list is
 * replaced only through setItems, which redraws the whole list.
 */
package com.application.hunting.common.adapters.recycler_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Field adapter is set on each holder only after its constructor returns, so holder constructors
 * see it as null.
 */
public class ItemsAdapter<T extends Item> extends RecyclerView.Adapter {

    public List<T> items;
    public int itemLayoutId;
    public Class<? extends ItemViewHolder<T>> viewHolderClass;
    public ItemViewHolder.OnItemPickedListener<T> itemPickedListener;

    public ItemsAdapter(List<T> items, int itemLayoutId, Class<? extends ItemViewHolder<T>> viewHolderClass) {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.viewHolderClass = viewHolderClass;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder<T> viewHolder = (ItemViewHolder<T>) holder;

        viewHolder.bind(items.get(position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder<T> viewHolder = (ItemViewHolder<T>) holder;

        // An empty payload list means a full rebind, so it falls back to the two-argument overload
        // and bind.
        if (!payloads.isEmpty()) {
            viewHolder.bindWithPayloads(items.get(position), payloads);

        } else {
            onBindViewHolder(viewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; viewType is
        // ignored, so every row uses itemLayoutId.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(itemLayoutId, parent, false);

        if (itemView == null) {
            throw new IllegalArgumentException("Incorrect argument itemLayoutId was supplied.");
        }

        ItemViewHolder<T> itemViewHolder = createViewHolder(itemView);
        itemViewHolder.adapter = this;

        return itemViewHolder;
    }

    /**
     * getConstructor finds only a public constructor taking exactly a View, so the holder class
     * must declare one; any failure inside that constructor is rethrown wrapped in a
     * RuntimeException.
     */
    public ItemViewHolder<T> createViewHolder(View itemView) {
        Class<?>[] viewParams = new Class<?>[1];
        viewParams[0] = View.class;

        Constructor<? extends ItemViewHolder<T>> ctor;
        try {
            ctor = viewHolderClass.getConstructor(viewParams);

        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Incorrect argument viewHolderClass was supplied.");
        }

        try {
            return ctor.newInstance(itemView);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so no bind calls reach items.get.
        return items != null ? items.size() : 0;
    }

    public interface IBuilder<T extends Item> extends Serializable {

        ItemsAdapter<T> build(List<T> items);

    }
}
