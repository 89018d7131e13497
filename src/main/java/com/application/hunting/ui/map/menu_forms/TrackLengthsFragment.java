/*
 * Shows a single-choice list of track lengths in minutes, taken from
 * MapStyleConfig.refreshIntervals. onViewCreated binds the views, reads the selected length from
 * the arguments and finds its index in the list. It then gives the list, the index and a
 * TrackLengthPickListener to a LengthAdapter, which shows each entry in hours or minutes.
 * onDestroyView undoes the ButterKnife binding, so the bound view fields are only valid between
 * those two callbacks.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;

import app.zalvotor.ui.CheckableListAdapter;

import app.map.util.MapStyleConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;

import quaterel.TrackLengthPickListener;

import java.util.List;

public class TrackLengthsFragment extends BaseFragment {

    public Unbinder unbinder;
    public static final String EXTRA_SELECTED_TRACK_LENGTH_KEY = MapIconsSizeFragment.class.getCanonicalName() + ".EXTRA_SELECTED_TRACK_LENGTH";

    /**
     * Set by ButterKnife.bind in onViewCreated and set to null by unbind in onDestroyView.
     */
    @BindView(R.id.track_lengths_recycler_view)
    public RecyclerView trackLengthsRecyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_track_length, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the recycler view is used below. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        List<Integer> trackLengths = MapStyleConfig.refreshIntervals;
        Bundle arguments = getArgumentsOrCreate();
        // If the argument is missing, 120 is used, so the list entry equal to 120, if there is
        // one, becomes preselected.
        int trackLength = arguments.getInt("ARG_SELECTED_TRACK_LENGTH", 120);

        // index of the first matching length, -1 if none matches
        int pos = -1;
        // For example, with lengths [30, 60, 120] and 120 requested, the loop stops at i = 2 and
        // pos becomes 2.
        for (int i = 0; i < trackLengths.size(); i++) {
            int value = trackLengths.get(i);
            if (value == trackLength) {
                pos = i;
                break;
            }
        }

        // The listener is built with this fragment and the same list, and the adapter reports row
        // selections to it.
        CheckableListAdapter.CheckableListener trackLengthPickListener = new TrackLengthPickListener(this, trackLengths);
        CheckableListAdapter trackLenghsAdapter = new LengthAdapter(trackLengths, pos, trackLengthPickListener);
        trackLenghsAdapter.showDelimiters = true;
        trackLengthsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        trackLengthsRecyclerView.setAdapter(trackLenghsAdapter);
    }

    @OnClick({R.id.fragment_track_lengths_root_layout})
    public void onButtonClick(View button) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the recycler view field and the root click listener. This relies on onViewCreated
        // having set unbinder.
        unbinder.unbind();
    }

    /**
     * Because it is a non-static inner class, each adapter keeps a reference to the fragment that
     * encloses it.
     */
    public final class LengthAdapter extends CheckableListAdapter {

        public LengthAdapter(List items, int selectedIndex, CheckableListener checkableListener) {
            super(items, selectedIndex, checkableListener);
        }

        @Override
        public final CheckableRow toRow(Object item) {
            // Items are Integers from the list and are unboxed by the cast. Values of 60 or more
            // are shown in whole hours using integer division, so 120 gives "2 h", while 45 gives
            // "45 min".
            int trackLengthInMinutes = (int)item;
            String text;
            if (trackLengthInMinutes >= 60)
                text = String.format("%d h", trackLengthInMinutes / 60);
            else
                text = String.format("%d min", trackLengthInMinutes);

            return new CheckableRow(text);
        }
    }
}
