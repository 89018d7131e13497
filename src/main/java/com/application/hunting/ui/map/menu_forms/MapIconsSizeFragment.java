/*
 * Lets the user pick a map icon size from a checkable list in which each row previews the marker
 * at that size. Scale values and titles come from two resource arrays of equal length, and the
 * icon, tint and form title come from arguments with defaults. Each row wraps a freshly loaded,
 * optionally tinted marker in an InsetDrawable sized from the row's scale relative to the largest.
 * MapIconsSizePickListener receives the same scale list as the adapter rows.
 */
package com.application.hunting.ui.map.menu_forms;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.EasyhuntApp;
import com.application.hunting.R;
import com.application.hunting.ui.MenuFormHeaderFragment;

import quaterel.MapIconsSizePickListener;

import app.helpers.ColorUtils;
import app.helpers.CollectionUtils;
import app.helpers.DrawableUtils;

import app.zalvotor.ui.CheckableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapIconsSizeFragment extends BaseFragment {

    /**
     * Built from the canonical class name plus a suffix, e.g.
     * "...MapIconsSizeFragment.EXTRA_SELECTED_SCALE".
     */
    public static final String EXTRA_SELECTED_SCALE_KEY = MapIconsSizeFragment.class.getCanonicalName() +
            ".EXTRA_SELECTED_SCALE";
    @BindView(R.id.map_icons_size_recycler_view)
    public RecyclerView mapIconsSizeRecyclerView;
    @BindArray(R.array.markers_scale_values)
    public TypedArray markersScaleValueArray;
    @BindArray(R.array.markers_scale_strings)
    public TypedArray markersScaleStringArray;
    public int iconDrawableResId;
    public int iconColorResId;
    public Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_map_icons_size, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // Row i pairs value i with title i, so arrays of unequal length stop setup with an
        // exception.
        if (markersScaleValueArray.length() != markersScaleStringArray.length()) {
            throw new IllegalArgumentException("Lengths of markersScaleValueArray " +
                    "and markersScaleStringArray must be equal");
        }

        this.iconDrawableResId = getArgumentsOrCreate()
                .getInt("ARG_ICON_DRAWABLE_RES_ID", R.drawable.tower_red);
        // A color of 0 means the marker keeps its own colors.
        this.iconColorResId = getArgumentsOrCreate()
                .getInt("ARG_ICON_COLOR_RES_ID", 0);

        MenuFormHeaderFragment fragment = (MenuFormHeaderFragment)
                getChildFragmentManager().findFragmentById(R.id.form_header_fragment);
        if (fragment != null) {
            fragment.setTitle(stringResolver.getString(getArgumentsOrCreate().getInt(
                    "ARG_FORM_TITLE_RES_ID",
                    R.string.battery_map_icons_size)));
        }

        List<Float> scaleList = CollectionUtils.getFloatList(markersScaleValueArray, 1);
        List<String> titlesList = CollectionUtils.getStringList(markersScaleStringArray);
        List<CheckableListAdapter.CheckableRow> rows = new ArrayList<>();
        int listSize = scaleList.size();
        // The last value is taken as the largest, so the array must be in ascending order for each
        // scale ratio to stay at or below 1.
        float maxScale = scaleList.get(listSize - 1);
        float initialMarkerWidth = getMarkerDrawable().getIntrinsicWidth();
        for (int i = 0; i < listSize; i++) {
            float scale = scaleList.get(i);
            String title = titlesList.get(i);
            // A new drawable is loaded for every row, so each InsetDrawable wraps its own
            // instance.
            Drawable drawable = getMarkerDrawable();
            // Smaller scales get a larger inset so the icon is drawn smaller
            int inset = (int) ((1f - scale / maxScale) *
                    initialMarkerWidth / (2 * (scale / maxScale)));
            // For a 100 px marker at scale 0.5 with a maximum of 1.0, the inset is (1 - 0.5) * 100
            // / (2 * 0.5) = 50 on each side. The total width doubles to 200, so the icon fills
            // half of it. In general the icon fills scale/maxScale of the width, and the largest
            // scale gets inset 0.
            InsetDrawable insetDrawable = new InsetDrawable(drawable, inset);
            rows.add(new CheckableListAdapter.CheckableRow(title, null, insetDrawable, true));
        }

        int selectedRowId =
                scaleList.indexOf(getArgumentsOrCreate().getFloat("ARG_SELECTED_SCALE", 1));
        MapIconsSizePickListener listener = new MapIconsSizePickListener(this, scaleList);
        MapIconsSizeAdapter adapter = new MapIconsSizeAdapter(rows,
                selectedRowId,
                listener);
        adapter.showDelimiters = false;
        mapIconsSizeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mapIconsSizeRecyclerView.setAdapter(adapter);
    }

    public final Drawable getMarkerDrawable() {
        Drawable drawable = DrawableUtils
                .getDrawableFromResource(EasyhuntApp.appContext, this.iconDrawableResId).mutate();
        if (iconColorResId != 0) {
            drawable.setColorFilter(ColorUtils.getColor(iconColorResId),
                    PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public final class MapIconsSizeAdapter extends CheckableListAdapter {

        public MapIconsSizeAdapter(List rows, int checkedIndex,
                                   CheckableListener listener) {
            super(rows, checkedIndex, listener);
        }

        @Override
        public CheckableRow toRow(Object object) {
            // The rows are already built in onViewCreated, so each item is passed through
            // unchanged.
            CheckableRow item = (CheckableRow) object;
            return item;
        }
    }

    /**
     * Receives root layout clicks through MapIconsSizeRootClickListener and does nothing with
     * them.
     */
    @OnClick
    public void onButtonClick(final View view) {

    }

}
