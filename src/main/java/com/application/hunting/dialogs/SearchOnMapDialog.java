/*
 * Shows a map search dialog that lists a team's grounds, stands, users, dogs and labels, and
 * narrows the list either by typed text or by a chosen object type. The current query text and
 * selected type live in two shared preference keys, so they persist between openings. Each
 * listener writes them first and then re-reads them through updateSearchView,
 * updateObjectTypeSelection and filterFoundObjects. Text and type exclude each other: typing
 * clears the type selection, and choosing a type clears the text. onCreateDialog builds the full,
 * sorted item list once, and filtering only picks items from it.
 */
package com.application.hunting.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.zalvotor.ui.MapObjectAdapter;
import app.zalvotor.ui.MapObjectAdapter.MapObjectItem;
import app.dialogs.BaseDialogFragment;
import app.dialogs.LoginStateHandler;
import app.dialogs.MapObjectTypeFilter;
import app.dialogs.SearchOnMapCallback;
import app.dialogs.SearchOnMapDismissListener;
import app.dialogs.SearchResultComparator;
import app.dialogs.SearchViewClearListener;
import functions.Function;
import app.map.util.MapController;
import app.map.util.MapHost;
import app.map.util.MapUtils;
import app.prefs.Prefs;
import app.hunting.query.HuntingQueries;

import com.application.hunting.R;
import com.application.hunting.dao.EHBorder;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHGameArea;
import com.application.hunting.dao.EHLabel;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHStandPosition;
import com.application.hunting.dao.EHUser;
import com.application.hunting.map.ColorEnum;
import com.application.hunting.map.MapObjectType;
import com.application.hunting.utils.ui.DialogUtils;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends BaseDialogFragment, whose view field holds the inflated layout that ButterKnife binds
 * into the fields below.
 */
public class SearchOnMapDialog extends BaseDialogFragment {

    @SuppressWarnings("WeakerAccess")
    public static final String TAG = SearchOnMapDialog.class.getName();

    /**
     * Bound in onCreateDialog and set to null again by unbind in onDestroy, so these views are
     * usable only between those two calls.
     */
    @BindView(R.id.map_objects_search_view)
    public SearchView mapObjectsSearchView;
    @BindView(R.id.object_types_radio_group)
    public RadioGroup objectTypesRadioGroup;
    @BindView(R.id.grounds_radio_button)
    public RadioButton groundsRadioButton;
    @BindView(R.id.stands_radio_button)
    public RadioButton standsRadioButton;
    @BindView(R.id.users_radio_button)
    public RadioButton usersRadioButton;
    @BindView(R.id.dogs_radio_button)
    public RadioButton dogsRadioButton;
    @BindView(R.id.labels_radio_button)
    public RadioButton labelsRadioButton;
    @BindView(R.id.found_objects_recycler_view)
    public RecyclerView foundObjectsRecyclerView;

    public Unbinder unbinder;

    /**
     * Saves each text change to the text preference before running the updates that read it back.
     * updateSearchView detaches this listener while it sets the query, so text set by code does
     * not re-enter here.
     */
    public final SearchView.OnQueryTextListener searchViewListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false lets the SearchView run its default submit handling; filtering has
            // already happened on each change.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            Prefs.preferences.edit().putString("searchOnMapTextPref", newText).apply();
            // With non-empty text this clears the radio selection, because the text filter and the
            // type filter exclude each other.
            updateObjectTypeSelection();
            filterFoundObjects();
            return false;
        }
    };

    /**
     * Stores the chosen type and empties the stored text, then pushes the empty text into the
     * search view and refilters. updateObjectTypeSelection detaches this listener while it checks
     * buttons itself.
     */
    public final RadioGroup.OnCheckedChangeListener objectTypesChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int selectedRadioButtonId = objectTypesRadioGroup.getCheckedRadioButtonId();
            // Stays null when no button is checked (id -1). Storing null removes the key, and
            // filterFoundObjects then reads the missing type as GROUND.
            MapObjectType objectTypeUnderSearch = null;
            switch (selectedRadioButtonId) {
                case R.id.grounds_radio_button:
                    objectTypeUnderSearch = MapObjectType.GROUND;
                    break;
                case R.id.stands_radio_button:
                    objectTypeUnderSearch = MapObjectType.STAND;
                    break;
                case R.id.users_radio_button:
                    objectTypeUnderSearch = MapObjectType.USER;
                    break;
                case R.id.dogs_radio_button:
                    objectTypeUnderSearch = MapObjectType.DOG;
                    break;
                case R.id.labels_radio_button:
                    objectTypeUnderSearch = MapObjectType.LABEL;
                    break;
            }
            Prefs.preferences.edit().putString("searchOnMapObjectTypePref",
                    objectTypeUnderSearch != null ? objectTypeUnderSearch.name() : null).apply();
            // The text is cleared before updateSearchView, which copies the stored text into the
            // view; in the reverse order the old query would stay visible.
            Prefs.preferences.edit().putString("searchOnMapTextPref", "").apply();
            updateSearchView();
            filterFoundObjects();
        }
    };

    /**
     * Every searchable item, built and sorted once in onCreateDialog; filterFoundObjects copies a
     * subset of it into the adapter.
     */
    public ArrayList<MapObjectItem> foundObjects;
    /**
     * Set in onAttach only when the host is a MapHost; while it is null, users are left out of the
     * list.
     */
    public MapController mapCallbacks = null;
    public MapObjectAdapter foundObjectsAdapter;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_search_on_map, null);

        // Binding has to come before the update calls below, which touch the bound views.
        unbinder = ButterKnife.bind(this, view);

        // Restores the saved query and type selection and attaches both listeners. No filtering
        // happens yet, because the adapter is still null.
        updateSearchView();
        updateObjectTypeSelection();

        SearchOnMapCallback callback = new SearchOnMapCallback(this);
        foundObjectsAdapter = new MapObjectAdapter(callback);
        foundObjectsAdapter.showDelimiters = true;
        foundObjectsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        foundObjectsRecyclerView.setAdapter(foundObjectsAdapter);

        ViewGroup objectTypesRadioGroupContainer = objectTypesRadioGroup;
        View.OnClickListener statsRadioButtonListener = new SearchViewClearListener(this);
        // Each RadioButton child gets the one shared SearchViewClearListener as its click
        // listener, and other child views are skipped. A click listener also fires when the
        // already checked button is tapped, which onCheckedChanged does not.
        for (int i = 0; i < objectTypesRadioGroupContainer.getChildCount(); i++) {
            View radioButton = objectTypesRadioGroupContainer.getChildAt(i);
            if (radioButton instanceof RadioButton) {
                radioButton.setOnClickListener(statsRadioButtonListener);
            }
        }
        objectTypesRadioGroup.requestFocus();

        // Items are added group by group, but the sort at the end decides the display order.
        foundObjects = new ArrayList<>();
        List<EHBorder> borders = HuntingQueries.findBordersForCurrentTeam();
        for (EHBorder border: borders) {
            // Borders and game areas both count as GROUND and carry no coordinate.
            foundObjects.add(new MapObjectItem(MapObjectType.GROUND, border.getName(), null, null, border));
        }
        List<EHGameArea> gameAreas = HuntingQueries.findGameAreasForCurrentTeam();
        for (EHGameArea grounds: gameAreas) {
            foundObjects.add(new MapObjectItem(MapObjectType.GROUND, grounds.getName(), null, null, grounds));
        }

        List<ColorEnum> hiddenStandsColors = Prefs.getHiddenStandsColors();
        List<EHStand> stands = HuntingQueries.findStandsForCurrentTeam();
        for (EHStand stand : stands) {
            ColorEnum standColor = ColorEnum.fromColorName(stand.getColor());
            // A null hidden-colour list hides nothing. The label is the stand number, plus the
            // name in brackets when there is one: number 7 with name Oak gives 7 (Oak).
            if (hiddenStandsColors == null || !hiddenStandsColors.contains(standColor)) {
                String standName = stand.getNum();
                if (!TextUtils.isEmpty(stand.getName())) {
                    standName += String.format(" (%s)", stand.getName());
                }
                EHStandPosition position = stand.getPosition();
                // Stand positions are stored as Mercator values and converted to a Mapbox LatLng
                // here.
                final LatLng mapboxCoord = MapUtils.mercatorToLatLng(position.getLatitude(), position.getLongitude());
                foundObjects.add(new MapObjectItem(MapObjectType.STAND, standName, mapboxCoord, null, stand));
            }
        }

        // Users are listed only when a map controller is present, it is tracking and the user is
        // premium; they are queried with the current username.
        if (mapCallbacks != null && mapCallbacks.isTracking() && Prefs.isUserPremium()) {
            List<EHUser> activeUsers = HuntingQueries.findOtherUsers(Prefs.getUsername());
            for (EHUser user : activeUsers) {
                foundObjects.add(MapObjectItem.fromUser(user));
            }
        }

        List<EHDog> activeDogs = HuntingQueries.findAllDogs();
        for (EHDog dog : activeDogs) {
            foundObjects.add(MapObjectItem.fromDog(dog));
        }

        // Labels are fetched for the stored team id through a newly opened query session, and
        // their content goes through normalizeTypeName to form the item text.
        Iterable<EHLabel> labels = HuntingQueries.findLabelsByTeam(HuntingQueries.openSession(), (long) Prefs.getTeamId());
        for (EHLabel label : labels) {
            foundObjects.add(new MapObjectItem(MapObjectType.LABEL, MapUtils.normalizeTypeName(label.getContent()), MapUtils.mercatorToLatLng(
                                                       label.getPosition().getLatitude(), label.getPosition().getLongitude()),
                                                null, label));
        }

        // Sorting once here keeps filtered results in this order, since filtering walks the list
        // in sequence.
        Collections.sort(foundObjects, new SearchResultComparator());

        // Fills the adapter for the restored text or type, now that both the adapter and the list
        // exist.
        filterFoundObjects();

        // The dialog can be cancelled and has only a negative button, which uses the shared
        // SearchOnMapDismissListener.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view)
                                         .setCancelable(true)
                                         .setNegativeButton(R.string.cancel_button,
                                                 SearchOnMapDismissListener.INSTANCE)
                                         .create();

        int horMargin = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_horizontal_margin);
        int vertMargin = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_vertical_margin);

        // The horizontal margin goes to the left and right, the vertical margin to the top and
        // bottom.
        DialogUtils.setDialogMargins(dialog, horMargin, vertMargin, horMargin, vertMargin);
        return dialog;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateDialog; after this the bound fields are null.
        unbinder.unbind();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateDialog, so mapCallbacks is already known when the user
        // items are built.
        if (context instanceof MapHost) {
            mapCallbacks = ((MapHost) context).getController();
        }
    }

    /**
     * Rebuilds the adapter's items from foundObjects using the stored text and type. The adapter
     * check lets the listeners call this before onCreateDialog has created the adapter.
     */
    public final void filterFoundObjects() {
        if (foundObjectsAdapter != null) {
            ArrayList<MapObjectItem> filteredResult = new ArrayList<>();
            String queryText = Prefs.getSearchOnMapText();
            String objectTypeName = Prefs.preferences.getString("searchOnMapObjectTypePref", null);
            MapObjectType objectsType;
            try {
                // When no type is stored, GROUND is used.
                objectsType = objectTypeName != null ? MapObjectType.valueOf(objectTypeName) : MapObjectType.GROUND;
            } catch (Exception e) {
                // an unknown stored type falls back to grounds
                objectsType = MapObjectType.GROUND;
            }
            Function searchFilter = null;
            // Non-empty text wins: the lowercased query becomes the predicate and the type is
            // ignored, so a search spans all types. Empty text filters by type instead; a stored
            // DOG, for example, keeps only dog items.
            if (!TextUtils.isEmpty(queryText)) {
                searchFilter = new LoginStateHandler(queryText.toLowerCase());
            } else {
                if (objectsType != null) {
                    searchFilter = new MapObjectTypeFilter(objectsType);
                }
            }
            for (MapObjectItem object : foundObjects) {
                // A null filter keeps every item; otherwise the filter's result is read as a
                // Boolean.
                if (searchFilter == null || (Boolean) searchFilter.apply(object)) {
                    filteredResult.add(object);
                }
            }
            // A new list replaces the adapter's items, and notifyDataSetChanged redraws every row
            // because no finer change events are computed.
            foundObjectsAdapter.items = filteredResult;
            foundObjectsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the stored text into the search view with the listener detached, so this write
     * neither stores the text again nor refilters. The listener is attached again afterwards.
     */
    public final void updateSearchView() {
        mapObjectsSearchView.setOnQueryTextListener(null);
        mapObjectsSearchView.setQuery(Prefs.getSearchOnMapText(), false);
        mapObjectsSearchView.setOnQueryTextListener(searchViewListener);
    }

    /**
     * Mirrors the stored state onto the radio buttons: with empty text the button for the stored
     * type is checked, otherwise none is. The change listener is off meanwhile, so neither
     * setChecked nor clearCheck clears the text or refilters.
     */
    public final void updateObjectTypeSelection() {
        String queryText = Prefs.getSearchOnMapText();
        String objectTypeName = Prefs.preferences.getString("searchOnMapObjectTypePref", null);
        MapObjectType objectsType;
        try {
            // Resolves the stored type exactly as filterFoundObjects does, so the checked button
            // matches the active filter.
            objectsType = objectTypeName != null ? MapObjectType.valueOf(objectTypeName) : MapObjectType.GROUND;
        } catch (Exception e) {
            // an unknown stored type falls back to grounds
            objectsType = MapObjectType.GROUND;
        }
        objectTypesRadioGroup.setOnCheckedChangeListener(null);
        if (TextUtils.isEmpty(queryText) && objectsType != null) {
            switch (objectsType) {
                case GROUND:
                    groundsRadioButton.setChecked(true);
                    break;
                case STAND:
                    standsRadioButton.setChecked(true);
                    break;
                case USER:
                    usersRadioButton.setChecked(true);
                    break;
                case DOG:
                    dogsRadioButton.setChecked(true);
                    break;
                case LABEL:
                    labelsRadioButton.setChecked(true);
                    break;
            }
        } else {
            objectTypesRadioGroup.clearCheck();
        }
        objectTypesRadioGroup.setOnCheckedChangeListener(objectTypesChangeListener);
    }

}
