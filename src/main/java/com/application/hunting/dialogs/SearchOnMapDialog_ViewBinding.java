/*
 * Binds the search dialog's eight view fields from an inflated layout and releases them again. The
 * constructor looks up each view by id, requires it to exist and casts it to the field's type.
 * unbind clears the same fields and works only once per binding.
 */
package com.application.hunting.dialogs;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.application.hunting.R;

public class SearchOnMapDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks these bindings as cleared.
     */
    public SearchOnMapDialog target;

    public SearchOnMapDialog_ViewBinding(SearchOnMapDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type is reported with the given field description,
        // so a layout mismatch shows up at bind time rather than as a later null.
        target.mapObjectsSearchView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.map_objects_search_view, "field 'mapObjectsSearchView'"), R.id.map_objects_search_view, "field 'mapObjectsSearchView'", SearchView.class);
        target.objectTypesRadioGroup = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.object_types_radio_group, "field 'objectTypesRadioGroup'"), R.id.object_types_radio_group, "field 'objectTypesRadioGroup'", RadioGroup.class);
        target.groundsRadioButton = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.grounds_radio_button, "field 'groundsRadioButton'"), R.id.grounds_radio_button, "field 'groundsRadioButton'", RadioButton.class);
        target.standsRadioButton = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.stands_radio_button, "field 'standsRadioButton'"), R.id.stands_radio_button, "field 'standsRadioButton'", RadioButton.class);
        target.usersRadioButton = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.users_radio_button, "field 'usersRadioButton'"), R.id.users_radio_button, "field 'usersRadioButton'", RadioButton.class);
        target.dogsRadioButton = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.dogs_radio_button, "field 'dogsRadioButton'"), R.id.dogs_radio_button, "field 'dogsRadioButton'", RadioButton.class);
        target.labelsRadioButton = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.labels_radio_button, "field 'labelsRadioButton'"), R.id.labels_radio_button, "field 'labelsRadioButton'", RadioButton.class);
        target.foundObjectsRecyclerView = butterknife.internal.Utils.castView(butterknife.internal.Utils.findRequiredView(source, R.id.found_objects_recycler_view, "field 'foundObjectsRecyclerView'"), R.id.found_objects_recycler_view, "field 'foundObjectsRecyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        SearchOnMapDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the dialog stop holding its views once it is destroyed.
        target.mapObjectsSearchView = null;
        target.objectTypesRadioGroup = null;
        target.groundsRadioButton = null;
        target.standsRadioButton = null;
        target.usersRadioButton = null;
        target.dogsRadioButton = null;
        target.labelsRadioButton = null;
        target.foundObjectsRecyclerView = null;
    }
}
