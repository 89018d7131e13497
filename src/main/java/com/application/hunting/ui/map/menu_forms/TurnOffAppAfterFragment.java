/*
 * Shows the hour values from an integer array resource as a single-choice list, with the row
 * matching the stored shut-off setting marked. A pick is passed to a ShutOffTrackingPickListener
 * built over the same boxed list, so positions line up with values. ButterKnife binds the view and
 * the array in onViewCreated and unbinds them in onDestroyView. Outside those calls the bound
 * fields are unset.
 */
package com.application.hunting.ui.map.menu_forms;

import app.zalvotor.ui.CheckableListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;

import app.map.BaseFragment;

import app.helpers.LocationFormatUtils;

import quaterel.ShutOffTrackingPickListener;

import app.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list of hour values after which the app is turned off.
 */
public class TurnOffAppAfterFragment extends BaseFragment {
  public static final int DEFAULT_INDEX = 0;

  /**
   * Set by the binding class and cleared again by its unbind().
   */
  @BindView(R.id.turn_off_after_recycler_view)
  public RecyclerView turnOffAfterRecyclerView;

  /**
   * Loaded from the array resource by the binding class, not from the view, so it stays set after
   * unbind.
   */
  @BindArray(R.array.battery_shut_off_int_array)
  public int[] turnOffAfterArray;

  // region Fragment's lifecycle methods

  public Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_turn_off_app_after, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding fills both the recycler view and the int array read just below, so it has to run
    // first. The returned Unbinder is released in onDestroyView.
    unbinder = ButterKnife.bind(this, view);

    // Boxed copy in array order, because the adapter and the listener take a List<Integer>.
    List<Integer> turnOffAfterList = new ArrayList<>(turnOffAfterArray.length);
    for (int item : turnOffAfterArray) {
      turnOffAfterList.add(item);
    }

    // indexOf matches by equals, so this is the position of the first value equal to the stored
    // setting, or -1 when none matches.
    int selectedItem = turnOffAfterList.indexOf(Prefs.getShutOffTracking());

    TurnOffHoursAdapter turnOffAfterAdapter = new TurnOffHoursAdapter(
        turnOffAfterList,
        selectedItem,
        new ShutOffTrackingPickListener(turnOffAfterList));

    turnOffAfterAdapter.showDelimiters = true;

    turnOffAfterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    turnOffAfterRecyclerView.setAdapter(turnOffAfterAdapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view field and the root layout's click listener; calling it twice throws.
    unbinder.unbind();
  }

  // endregion

  /**
   * Adapter for turn off time formatting.
   */
  public final class TurnOffHoursAdapter extends CheckableListAdapter {

    /**
     * Resolved on the first toRow call and reused for each later row.
     */
    public String hoursAbbreviation = null;

    public TurnOffHoursAdapter(List<Integer> itemsList, int selectedItem, CheckableListAdapter.CheckableListener tListener) {
      super(itemsList, selectedItem, tListener);
    }

    @Override
    public CheckableListAdapter.CheckableRow toRow(Object object) {
      // Items come from the List<Integer> given to the constructor, so the cast holds.
      int turnOffAfter = (Integer) object;

      if (hoursAbbreviation == null) {
        hoursAbbreviation = resourceProvider.getString(R.string.text_hours_abbreviation);
      }

      String timeString = LocationFormatUtils.formatTurnOffTime(turnOffAfter, hoursAbbreviation);

      return new CheckableListAdapter.CheckableRow(timeString);
    }
  }

  /**
   * Swallows taps on the root layout.
   */
  @OnClick(R.id.fragment_turn_off_app_after_root_layout)
  public void onButtonClick(View view) {
  }
}
