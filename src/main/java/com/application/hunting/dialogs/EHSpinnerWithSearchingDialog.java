/*
 * Shows a searchable list in an alert dialog for picking one entry of a single kind: the current
 * team's stands, dogs, users, animals or countries. Country entries are built in the constructor
 * from the given list, and every other kind is loaded in onCreateDialog from HuntingQueries or
 * from the dogs field. onCreateDialog binds the views, attaches the adapter and fills it through
 * filterItems. The search view's listener calls filterItems again on each text change, so items
 * keeps the full set and the adapter shows only the matching part of it.
 */
package com.application.hunting.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.application.hunting.R;
import com.application.hunting.dao.EHAnimal;
import com.application.hunting.dao.EHDog;
import com.application.hunting.dao.EHStand;
import com.application.hunting.dao.EHUser;
import com.application.hunting.utils.ui.DialogUtils;

import app.zalvotor.ui.SpinnerItemAdapter;
import app.dialogs.BaseDialogFragment;
import app.dialogs.SearchSpinnerClickListener;
import feed.Country2;
import app.hunting.query.HuntingQueries;

import java.util.ArrayList;
import java.util.List;

public class EHSpinnerWithSearchingDialog extends BaseDialogFragment {
    public static final String TAG = EHSpinnerWithSearchingDialog.class.getName();
    @BindView(R.id.spinner_search_view)
    public SearchView spinnerSearchView;

    @BindView(R.id.found_objects_recycler_view)
    public RecyclerView foundObjectsRecyclerView;

    public final SearchView.OnQueryTextListener searchListener;

    public Unbinder unbinder;
    public SpinnerItemAdapter adapter;
    /**
     * Full unfiltered list. When the query is empty, the adapter is given this same list object
     * rather than a copy.
     */
    public ArrayList<SpinnerItemAdapter.SpinnerItem> items;
    /**
     * Must be set before the dialog is built when spinnerType is DOG, because onCreateDialog iterates it.
     */
    public List<EHDog> dogs;
    /**
     * Stored from the constructor, and null when the no-argument constructor was used.
     */
    public SelectionCallback callback;

    public enum SpinnerType {
        GAME,
        USER,
        DOG,
        STAND,
        COUNTRY,
        ;
    }

    /**
     * Stays null with the first constructor. No branch in onCreateDialog matches null, so the list is empty.
     */
    public SpinnerType spinnerType = null;

    public EHSpinnerWithSearchingDialog(SelectionCallback contract) {
        super();
        // Submitting returns false, which leaves the SearchView's default submit handling in
        // place. Each text change re-filters the list and reports the event as handled.
        this.searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) { return false; }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterItems(newText);
                return true;
            }
        };
        this.callback = contract;
    }

    /**
     * Used by the framework when it recreates the dialog. Callback and type are not kept, so the list is empty.
     */
    public EHSpinnerWithSearchingDialog() {
        this((SelectionCallback) null);
    }

    /**
     * COUNTRY items are built only here. onCreateDialog does not rebuild items for COUNTRY, so this list is
     * what is shown.
     */
    public EHSpinnerWithSearchingDialog(SpinnerType spinnerType, List<Country2> countries, SelectionCallback contract) {
        super();
        this.searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) { return false; }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterItems(newText);
                return true;
            }
        };
        this.callback = contract;
        this.spinnerType = spinnerType;

        items = new ArrayList<>();
        // Each country becomes an entry titled with its name that carries the country object.
        for (Country2 country : countries) {
            items.add(new SpinnerItemAdapter.SpinnerItem(country.name, country));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateDialog, which sets both view fields to null.
        unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_spinner_with_searching, null);
        // Binding has to come first, because the next lines use spinnerSearchView and
        // foundObjectsRecyclerView.
        unbinder = ButterKnife.bind(this, view);

        spinnerSearchView.setOnQueryTextListener(searchListener);

        // The adapter starts without items until filterItems runs further down.
        adapter = new SpinnerItemAdapter(new SpinnerDialogListener(this));

        getActivity();
        foundObjectsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        foundObjectsRecyclerView.setAdapter(adapter);

        // COUNTRY keeps the constructor's list. Every other type rebuilds the list each time the
        // dialog is created, so a recreated dialog loads the current data again.
        if(spinnerType != SpinnerType.COUNTRY ) {
            items = new ArrayList<>();
            if (spinnerType == SpinnerType.STAND) {
                List<EHStand> stands = HuntingQueries.findStandsForCurrentTeam();
                for (EHStand stand : stands) {
                    // The title is the stand number with the name appended when there is one.
                    // Number 12 with name North gives "12 - North"; an empty or null name leaves
                    // "12".
                    String title = stand.getNum();
                    if (!TextUtils.isEmpty(stand.getName())) {
                        title += String.format(" - %s", stand.getName());
                    }
                    items.add(new SpinnerItemAdapter.SpinnerItem(title, stand));
                }
            } else if (spinnerType == SpinnerType.DOG) {
                for (EHDog dog : dogs) {
                    items.add(new SpinnerItemAdapter.SpinnerItem(dog.getName(), dog));
                }
            } else if (spinnerType == SpinnerType.USER) {
                List<EHUser> allUsers = HuntingQueries.findAllUsers();
                for (EHUser user : allUsers) {
                    items.add(new SpinnerItemAdapter.SpinnerItem(user.getFullName(), user));
                }
            } else if (spinnerType == SpinnerType.GAME) {
                List<EHAnimal> allAnimals = HuntingQueries.findAllAnimals();
                for (EHAnimal animal : allAnimals) {
                    items.add(new SpinnerItemAdapter.SpinnerItem(animal.getName(), animal));
                }
            } else if (spinnerType == SpinnerType.COUNTRY) {
                List<EHAnimal> allAnimals = HuntingQueries.findAllAnimals();
                for (EHAnimal animal : allAnimals) {
                    items.add(new SpinnerItemAdapter.SpinnerItem(animal.getName(), animal));
                }
            }
        }

        // An empty query hands the whole list to the adapter, so the dialog opens unfiltered.
        filterItems("");

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel_button, SearchSpinnerClickListener.instance).create();

        // The horizontal margin is passed in the first and third positions, and the vertical
        // margin in the second and fourth.
        int dialogH = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_horizontal_margin);
        int dialogV = getResources().getDimensionPixelOffset(R.dimen.search_on_map_dialog_vertical_margin);
        DialogUtils.setDialogMargins(dialog, dialogH, dialogV, dialogH, dialogV);

        return dialog;
    }

    /**
     * Does nothing until onCreateDialog has created the adapter, so text changes that arrive
     * earlier are dropped. The query must not be null. Matching is a case-insensitive substring
     * test on the title and keeps the order of items, and entries with a null title never match a
     * non-empty query. For example, "DE" becomes "de" and keeps "Roe deer" but not "Moose".
     */
    public void filterItems(String query) {
        if (adapter != null) {
            ArrayList<SpinnerItemAdapter.SpinnerItem> filteredItems = new ArrayList<>();

            if (query.length() != 0) {
                query = query.toLowerCase();

                for (SpinnerItemAdapter.SpinnerItem item : items) {
                    if (item.title != null && item.title.toLowerCase().contains(query)) {
                        filteredItems.add(item);
                    }
                }

            } else {
                filteredItems = items;
            }

            adapter.items = filteredItems;
            adapter.notifyDataSetChanged();
        }
    }

    public interface SelectionCallback {
        void onSelected(Object object, SpinnerType spinnerType);
    }

}
