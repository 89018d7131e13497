/*
 * Finds the search screen's four views by id in the given root view (search box, radio group, name
 * button and result list) and writes them into the fragment's public fields. unbind nulls all four
 * fields and drops the fragment. A missing view or a view of the wrong type makes the constructor
 * fail, naming the field in the error. The binding is single-use: once cleared, a further unbind
 * throws IllegalStateException.
 */
package com.application.hunting.feed.search;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each view is looked up by its id and then cast to the field's type, with the field name used
    // in any error.
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.users_search_view, "field 'searchView'"), R.id.users_search_view, "field 'searchView'", SearchView.class);
    target.searchFieldsRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.search_fields_radio_group, "field 'searchFieldsRadioGroup'"), R.id.search_fields_radio_group, "field 'searchFieldsRadioGroup'", RadioGroup.class);
    target.nameRadioButton = Utils.castView(Utils.findRequiredView(source, R.id.name_radio_button, "field 'nameRadioButton'"), R.id.name_radio_button, "field 'nameRadioButton'", RadioButton.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.found_objects_recycler_view, "field 'recyclerView'"), R.id.found_objects_recycler_view, "field 'recyclerView'", UltimateRecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // SearchFragment unbinds in onDestroy, and a second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the null check catches any repeated call.
    this.target = null;

    target.searchView = null;
    target.searchFieldsRadioGroup = null;
    target.nameRadioButton = null;
    target.recyclerView = null;
  }
}
