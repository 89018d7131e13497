/*
 * Looks up the dialog's search view and result list in the inflated layout and assigns them to the
 * dialog's fields. unbind clears those fields again.
 */
package com.application.hunting.dialogs;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.hunting.R;

public class EHSpinnerWithSearchingDialog_ViewBinding implements Unbinder {
  public EHSpinnerWithSearchingDialog target;

  public EHSpinnerWithSearchingDialog_ViewBinding(EHSpinnerWithSearchingDialog target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, so a wrong layout fails at bind time.
    target.spinnerSearchView = Utils.castView(Utils.findRequiredView(source, R.id.spinner_search_view, "field 'spinnerSearchView'"), R.id.spinner_search_view, "field 'spinnerSearchView'", SearchView.class);
    target.foundObjectsRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.found_objects_recycler_view, "field 'foundObjectsRecyclerView'"), R.id.found_objects_recycler_view, "field 'foundObjectsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EHSpinnerWithSearchingDialog target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerSearchView = null;
    target.foundObjectsRecyclerView = null;
  }
}
