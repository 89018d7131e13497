/*
 * Binds ActiveMenuFragment's three view fields from the given root view and routes clicks on the
 * header container to the fragment's onButtonClick through a debouncing listener; unbind reverses
 * all of this.
 */
package com.application.hunting.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.application.hunting.R;
import com.google.android.material.navigation.NavigationView;

public class ActiveMenuFragment_ViewBinding implements Unbinder {
  public ActiveMenuFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been
   * cleared.
   */
  public View menuHeaderContainerView;

  public ActiveMenuFragment_ViewBinding(final ActiveMenuFragment target, View source) {
    this.target = target;

    target.navigationView = Utils.castView(Utils.findRequiredView(source, R.id.nav_view,
            "field 'navigationView'"), R.id.nav_view, "field 'navigationView'", NavigationView.class);
    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.menu_header_container, "field 'menuHeaderContainer' and method 'onButtonClick'");
    target.menuHeaderContainer = Utils.castView(view, R.id.menu_header_container, "field 'menuHeaderContainer'", ViewGroup.class);
    menuHeaderContainerView = view;
    view.setOnClickListener(new MenuHeaderClickListener(target));
    target.progressBar = Utils.findRequiredView(source, R.id.menu_progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    ActiveMenuFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigationView = null;
    target.menuHeaderContainer = null;
    target.progressBar = null;

    menuHeaderContainerView.setOnClickListener(null);
    menuHeaderContainerView = null;
  }
}
