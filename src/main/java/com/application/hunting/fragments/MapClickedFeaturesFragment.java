/*
 * Lists the map markers passed in the FEATURES_LIST_ARG argument as a checkable list. Each row
 * shows the marker's description and, when possible, its icon from the map style. Views are bound
 * with ButterKnife in onViewCreated. The adapter is built on the marker list, with a
 * PickedItemListener over the same list. The bindings are released in onDestroy.
 */
package com.application.hunting.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalvotor.ui.CheckableListAdapter;

import app.map.BaseFragment;
import app.map.PickedItemListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dialogs.SimpleFragmentDialog;

import java.util.List;

import app.map.util.MapController;

import app.map.marker.MarkerSource;

public class MapClickedFeaturesFragment extends BaseFragment {

    /**
     * Built from SimpleFragmentDialog.TAG plus a fixed suffix, so it differs from that dialog's
     * own tag.
     */
    public static final String CLICKED_FEATURES_TAG = SimpleFragmentDialog.TAG
            + ":ClickedFeatures";

    /**
     * Source of style images for row icons; while it is null, rows get no icon bitmap.
     */
    public MapController mapProvider;

    public Unbinder unbinder;

    @BindView(R.id.featuresRecyclerView)
    public RecyclerView featuresRecyclerView;

    public MapClickedFeaturesFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_clicked_features_fragment, container, false);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        Bundle extras = getArgumentsOrCreate();
        // Unchecked cast: a value that is not a List throws here, while a wrong element type fails
        // only later, at the cast in toRow; a missing key gives null.
        List<MarkerSource.Marker> markers = (List<MarkerSource.Marker>) extras.getSerializable("FEATURES_LIST_ARG");

        PickedItemListener selectionListener = new PickedItemListener(markers);
        CheckableListAdapter adapter = new FeatureAdapter(markers, selectionListener);
        adapter.showDelimiters = true;

        // setup recycler view
        featuresRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        featuresRecyclerView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.mapOkButton)
    public void onButtonClick(View view) {
    }

    public final class FeatureAdapter extends CheckableListAdapter {

        public FeatureAdapter(List<MarkerSource.Marker> markers, CheckableListAdapter.CheckableListener callbacks) {
            super(markers, -1, callbacks);
        }

        /**
         * Each row uses the marker's description as its label and the style image named by
         * getIconImage as its icon; a null key or a missing provider leaves the BitmapDrawable
         * with a null bitmap.
         */
        @Override
        public final CheckableListAdapter.CheckableRow toRow(Object feature) {
            MarkerSource.Marker item = (MarkerSource.Marker) feature;
            final String itemName = item.getDescription();
            final String itemKey = item.getIconImage();

            Bitmap iconBitmap = null;
            if (mapProvider != null && itemKey != null) {
                iconBitmap = mapProvider.getStyleImage(itemKey);
            }

            BitmapDrawable icon = new BitmapDrawable(MapClickedFeaturesFragment.this.getResources(), iconBitmap);

            CheckableListAdapter.CheckableRow row = new CheckableListAdapter.CheckableRow(itemName, null, icon, true);

            return row;
        }
    }
}
