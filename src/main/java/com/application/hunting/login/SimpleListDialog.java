package com.application.hunting.login;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.hunting.R;
import com.application.hunting.common.adapters.recycler_view.Item;
import com.application.hunting.common.adapters.recycler_view.ItemViewHolder;
import com.application.hunting.common.adapters.recycler_view.ItemsAdapter;
import com.application.hunting.dialogs.SimpleDialog;

import java.io.Serializable;
import java.util.List;

/**
 * A simple dialog whose body is a list. The items ("ITEM_LIST") and the builder of their adapter
 * ("ITEMS_ADAPTER_BUILDER") are read from the arguments; a picked item goes to the list callbacks.
 */
public class SimpleListDialog<T extends Item> extends SimpleDialog implements ItemViewHolder.OnItemPickedListener<T> {

    public static final String TAG = SimpleListDialog.class.getName();
    public static final String ITEM_LIST_ARG = "ITEM_LIST";
    public static final String ITEMS_ADAPTER_BUILDER_ARG = "ITEMS_ADAPTER_BUILDER";

    /**
     * The objects the items were made from, kept so a shown list can be rebuilt from them.
     */
    public Object[] items;
    public ListDialogCallbacks<T> listCallbacks;

    public interface ListDialogCallbacks<T> extends DialogAnswerCallbacks {

        void onItemPicked(T item);
    }

    /**
     * Does nothing on every answer; subclasses override what they handle.
     */
    public static class ListDialogCallbacksStub<T> implements ListDialogCallbacks<T>, Serializable {

        @Override
        public void onItemPicked(T item) {}

        @Override
        public void onPositiveAnswer(AlertDialog dialog) {}

        @Override
        public void onNegativeAnswer(AlertDialog dialog) {}
    }

    public final void setItems(Object[] items) {
        this.items = items;
    }

    public final Object[] getItems() {
        return items;
    }

    /**
     * The list callbacks, or the dialog callbacks restored from the arguments when they are list
     * callbacks too.
     */
    @SuppressWarnings("unchecked")
    public final ListDialogCallbacks<T> getListCallbacks() {
        if (listCallbacks == null && getCallbacks() instanceof ListDialogCallbacks) {
            listCallbacks = (ListDialogCallbacks<T>) getCallbacks();
        }
        return listCallbacks;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_simple_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (arguments != null && recyclerView != null) {
            List<T> itemList = (List<T>) arguments.getSerializable(ITEM_LIST_ARG);
            ItemsAdapter.IBuilder<T> adapterBuilder = (ItemsAdapter.IBuilder<T>) arguments.getSerializable(ITEMS_ADAPTER_BUILDER_ARG);
            if (itemList != null && adapterBuilder != null) {
                ItemsAdapter<T> adapter = adapterBuilder.build(itemList);
                adapter.itemPickedListener = this;
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(adapter);
            }
        }
        return dialog;
    }

    @Override
    public void onItemPicked(T item) {
        ListDialogCallbacks<T> callbacks = getListCallbacks();
        if (callbacks != null) {
            callbacks.onItemPicked(item);
        }
    }
}
