package app.map;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.application.hunting.dialogs.SimpleFragmentDialog;
import com.application.hunting.fragments.MapClickedFeaturesFragment;

import java.util.ArrayList;

import app.map.marker.MarkerSource;
import app.map.util.MapController;

/**
 * Builds the list of markers found under one map tap, with their icons from the map's style. The
 * markers and the map stay in memory only, so a dialog restored after process death shows an
 * empty list.
 */
public final class ClickedFeaturesDialogBuilder implements SimpleFragmentDialog.FragmentBuilder {
    private final transient ArrayList<MarkerSource.Marker> markers;
    private final transient MapController mapProvider;

    public ClickedFeaturesDialogBuilder(final ArrayList<MarkerSource.Marker> markers, final MapController mapProvider) {
        this.markers = markers;
        this.mapProvider = mapProvider;
    }

    @Override
    public Fragment createFragment() {
        final MapClickedFeaturesFragment fragment = new MapClickedFeaturesFragment();
        fragment.mapProvider = mapProvider;
        final Bundle args = new Bundle();
        args.putSerializable("FEATURES_LIST_ARG", markers != null ? markers : new ArrayList<MarkerSource.Marker>());
        fragment.setArguments(args);
        return fragment;
    }
}
