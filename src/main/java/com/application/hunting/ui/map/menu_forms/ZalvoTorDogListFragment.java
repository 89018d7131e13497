/*
 * Shows a single-choice list of the dogs available to a team, with a leading "not selected" entry,
 * and checks the team's current dog. onViewCreated reads the team from the arguments, sorts its
 * dogs, adds the placeholder and builds the adapter. The same list goes to DogSelectionListener,
 * so adapter positions and listener positions refer to the same dogs. Root layout clicks arrive
 * through the view binding and do nothing. Network changes redraw the rows because their colour
 * and clickability depend on connectivity.
 */
package com.application.hunting.ui.map.menu_forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.BaseFragment;
import app.helpers.ColorUtils;
import app.zalvotor.ui.CheckableListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.network.model.etracks.ZalvoTor;

import zalvotor.DogSelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZalvoTorDogListFragment extends BaseFragment {
    /**
     * Position of the placeholder "not selected" row, which is always inserted at index 0. It
     * stays the checked row when the team has no dog or its dog is not in the list.
     */
    public static final int NO_INDEX = 0;

    public Unbinder unbinder;

    @BindView(R.id.dogs_recycler_view)
    public RecyclerView dogsRecyclerView;

    //region Lifecycle callbacks
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the views bound in onViewCreated. A second unbind on the same binding throws, so
        // each bind must be matched by exactly one unbind.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress();
    }

    @Override
    public void onNetworkChanged(boolean isAvailable) {
        // Only DogListAdapter rows depend on connectivity, so only they are rebuilt. The type
        // check also skips the case where no adapter has been set yet.
        if (dogsRecyclerView.getAdapter() instanceof DogListAdapter) {
            ((DogListAdapter)dogsRecyclerView.getAdapter()).refreshRows();
        }
    }
    //endregion

    //region View initialization
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zalvotor_dog_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        List<ZalvoTor.Dog> dogs = new ArrayList<>();
        ZalvoTor.Team team = null;
        Long teamDogId = null;
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            team = (ZalvoTor.Team) bundle.getSerializable("TEAM_ARG");
            dogs.addAll(team.getAvailableDogs());
            teamDogId = team.getDogId();
        }

        // Case-insensitive sort by name. For example, Rex, bella, Ace becomes Ace, bella, Rex.
        Collections.sort(dogs, (d1, d2) -> String.valueOf(d1.getName()).compareToIgnoreCase(d2.getName()));

        // Inserted after sorting so that the placeholder, which has a null id, always stays first
        // whatever its translated text is.
        dogs.add(0, new ZalvoTor.Dog(null, stringResolver.getString(R.string.text_not_selected)));

        int selectedDog = NO_INDEX;
        if (teamDogId != null) {
            // Linear search by id. For example, with [placeholder, Ace(7), Rex(3)] and teamDogId
            // 3, the result is index 2. The placeholder never matches because equals is called on
            // the non-null teamDogId.
            for (int i = 0; i < dogs.size(); i++) {
                if (teamDogId.equals(dogs.get(i).getId())) {
                    selectedDog = i;
                    break;
                }
            }
        }

        final int selectedDogIndex = selectedDog;
        CheckableListAdapter adapter = new DogListAdapter(dogs, selectedDogIndex,
                new DogSelectionListener(this, dogs));
        adapter.showDelimiters = true;

        dogsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        dogsRecyclerView.setAdapter(adapter);
    }
    //endregion

    //region onClick handlers
    @SuppressWarnings("unused")
    @OnClick(R.id.fragment_zalvotor_dog_list_root_layout)
    public void onButtonClick(android.view.View view) {
    }
    //endregion

    public final class DogListAdapter extends CheckableListAdapter<ZalvoTor.Dog> {

        /**
         * The items include the placeholder at index 0. checkedItem is an index into that same
         * list.
         */
        public DogListAdapter(List<ZalvoTor.Dog> items, int checkedItem, CheckableListener callbacks) {
            super(items, checkedItem, callbacks);
        }

        @Override
        public CheckableRow toRow(ZalvoTor.Dog dog) {
            // Evaluated for every row: creating a new zalvoTor or being online gives
            // notClickable rows drawn in black; otherwise rows are gray.
            boolean notClickable = getArgumentsOrCreate().getBoolean("NEW_ZALVOTOR_ARG", false) || isOnline();
            // A null dog yields a null title. The text colour and the clickable flag both come
            // from the same notClickable value, so they always change together.
            return new CheckableRow(dog != null ? dog.getName() : null,
                    ColorUtils.getColor(notClickable ? R.color.black : R.color.gray),
                    null, notClickable);
        }
    }
}
