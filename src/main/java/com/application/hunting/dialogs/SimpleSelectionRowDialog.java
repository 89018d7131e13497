/*
 * Shows a list of strings in a RecyclerView inside an AlertDialog with a cancel button and margins
 * read from dimension resources. onCreateDialog inflates the layout, binds the recycler view and
 * wires a SelectionListAdapter whose row events go to a SelectionRowListener built with this
 * dialog; cancel is handled by the shared SelectionRowDismissListener. The view binding made in
 * onCreateDialog is released in onDestroy.
 */
package com.application.hunting.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.SelectionListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.utils.ui.DialogUtils;

import java.util.List;

import app.dialogs.BaseDialogFragment;
import app.dialogs.SelectionRowDismissListener;

/**
 * Dialog for selection row
 */
public class SimpleSelectionRowDialog extends BaseDialogFragment {
    public static final String TAG = SimpleSelectionRowDialog.class.getName();

    public interface SelectionContract {

    }

    @BindView(R.id.objects_recycler_view)
    public RecyclerView foundObjectsRecyclerView;
    public Unbinder unbinder;

    public SelectionListAdapter adapter;

    public List<String> items;

    public SelectionContract contract;

    public SimpleSelectionRowDialog(List<String> items, SelectionContract contract) {
        this.items = items;
        this.contract = contract;
    }

    /**
     * Used by the framework when it recreates the dialog. Items and contract are not kept, so the list is empty.
     */
    public SimpleSelectionRowDialog() {
        this(null, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the recycler view reference set by the binding from onCreateDialog; that binding
        // throws IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_simple_selection, null);
        this.view = view;
        // Binding must come before the adapter setup below, because it assigns
        // foundObjectsRecyclerView from the inflated view.
        unbinder = ButterKnife.bind(this, view);

        adapter = new SelectionListAdapter(items, new SelectionRowListener(this));
        foundObjectsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        foundObjectsRecyclerView.setAdapter(adapter);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel_button, SelectionRowDismissListener.INSTANCE)
                .create();
        // The same pixel offsets are used for left and right and for top and bottom, so the dialog
        // stays centred.
        final int horizontalMargin = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_horizontal_margin);
        final int verticalMargin = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_vertical_margin);
        DialogUtils.setDialogMargins(dialog, horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);

        return dialog;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }
}
